/*
 * On a playback error, releases the activity's effectPlayer and sets the field to null.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame1ReleasePlayerErrorListener implements MediaPlayer.OnErrorListener{
	final MagicGame1Activity activity;

	MagicGame1ReleasePlayerErrorListener(MagicGame1Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {

		if (this.activity.effectPlayer != null) {
			this.activity.effectPlayer.release();
			this.activity.effectPlayer = null;
		}

		// Returning false tells MediaPlayer the error was not handled, so it also calls the
		// completion listener. That listener finds the field already null.
		return false;
	}

}
