/*
 * Completion listener with an empty body; it holds the 13-1 activity but never reads it, so ending
 * playback changes no state.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/** No-op {@link android.media.MediaPlayer.OnCompletionListener} for {@link GameStar13To1Activity}. */
class Game13To1NoopCompletionListener implements MediaPlayer.OnCompletionListener {

	final GameStar13To1Activity activity;

	Game13To1NoopCompletionListener(GameStar13To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
