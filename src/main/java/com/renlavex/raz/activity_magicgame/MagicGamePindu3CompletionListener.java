/*
 * Completion listener for Pindu level 3 with an empty callback; it holds the activity reference
 * but does nothing when playback finishes.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * OnCompletionListener for Pindu level 3 that does nothing.
 */
class MagicGamePindu3CompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGamePindu3Activity activity;

	MagicGamePindu3CompletionListener(MagicGamePindu3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
