/*
 * Prepared listener with an empty body; it neither starts playback nor changes any activity state.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/** No-op {@link android.media.MediaPlayer.OnPreparedListener} for {@link GameStar14To1Activity}. */
class Game14To1PreparedListener implements MediaPlayer.OnPreparedListener {

	final GameStar14To1Activity activity;

	Game14To1PreparedListener(GameStar14To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}
}
