/*
 * Completion listener for Pindu level 2 whose callback is empty, so finishing playback leaves the
 * player and the activity unchanged.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * OnCompletionListener for Pindu level 2 that does nothing.
 */
class MagicGamePindu2CompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGamePindu2Activity activity;

	MagicGamePindu2CompletionListener(MagicGamePindu2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
