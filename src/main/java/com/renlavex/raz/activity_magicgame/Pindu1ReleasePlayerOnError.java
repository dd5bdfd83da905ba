/*
 * On a playback error, releases and clears the activity's effectPlayer the same way as on
 * completion.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class Pindu1ReleasePlayerOnError implements MediaPlayer.OnErrorListener {
	final MagicGamePindu1Activity activity;

	Pindu1ReleasePlayerOnError(MagicGamePindu1Activity a) {
		this.activity = a;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		// Returning false marks the error as unhandled, so MediaPlayer also calls its completion
		// listener, which then finds the field null.
		return false;
	}

}
