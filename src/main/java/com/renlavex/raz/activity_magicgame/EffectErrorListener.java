/*
 * Uses the same null check and release as the completion listener, on the same soundPlayer field.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * Releases the activity's sound player on an error.
 */
class EffectErrorListener implements MediaPlayer.OnErrorListener {
	final MagicGame2Activity activity;

	EffectErrorListener(MagicGame2Activity activity) {
		this.activity = activity;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.release();
			activity.soundPlayer = null;
		}
		// false means the error was not handled, so MediaPlayer then calls the completion
		// listener, which finds soundPlayer already null.
		return false;
	}
}
