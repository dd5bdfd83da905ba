/*
 * Completion listener with an empty body; it holds the 14-1 activity but never reads it, so ending
 * playback changes no state.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/** No-op {@link android.media.MediaPlayer.OnCompletionListener} for {@link GameStar14To1Activity}. */
class Game14To1NoopCompletionListener implements MediaPlayer.OnCompletionListener {

	final GameStar14To1Activity activity;

	Game14To1NoopCompletionListener(GameStar14To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
