/*
 * On a playback error, releases the activity's effectPlayer and sets the field to null.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class ReleasePlayerErrorListener2 implements MediaPlayer.OnErrorListener {
	final MagicGamePindu7Activity activity;

	ReleasePlayerErrorListener2(MagicGamePindu7Activity activity) {
		this.activity = activity;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (this.activity.effectPlayer != null) {
			this.activity.effectPlayer.release();
			this.activity.effectPlayer = null;
		}
		// Returning false lets MediaPlayer go on to call the completion listener, whose null check
		// then does nothing.
		return false;
	}
}
