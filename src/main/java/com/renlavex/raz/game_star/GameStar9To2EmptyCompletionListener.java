package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/**
 * A completion listener that does nothing when a sound ends; the stored activity is never read.
 */
class GameStar9To2EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
	private final GameStar9To2Activity activity;

	GameStar9To2EmptyCompletionListener(GameStar9To2Activity activity) {
		this.activity = activity;
	}

	@Override public void onCompletion(MediaPlayer mp) {
	}
}
