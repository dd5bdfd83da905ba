/*
 * Releases soundPlayer and sets the field to null, so a second call, or a call after the error
 * listener, finds null and does nothing.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * Releases the activity's sound player when the effect ends.
 */
class EffectCompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGame2Activity activity;

	EffectCompletionListener(MagicGame2Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.release();
			activity.soundPlayer = null;
		}
	}
}
