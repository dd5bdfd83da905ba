/*
 * Completion listener with an empty body; it holds the 13-2 activity but never reads it, so ending
 * playback changes no state.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/** No-op {@link android.media.MediaPlayer.OnCompletionListener} for {@link GameStar13To2Activity}. */
class Game13To2NoopCompletionListener implements MediaPlayer.OnCompletionListener {

	final GameStar13To2Activity activity;

	Game13To2NoopCompletionListener(GameStar13To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
