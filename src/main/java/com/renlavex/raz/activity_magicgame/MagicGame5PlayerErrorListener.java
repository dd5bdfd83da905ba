/*
 * On a playback error, releases the shared effectPlayer and clears the field so the next effect
 * makes a new one. Returning false means the completion listener also runs.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame5PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final MagicGame5Activity activity;

	MagicGame5PlayerErrorListener(MagicGame5Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		return false;
	}

}
