package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/** {@link android.media.MediaPlayer.OnErrorListener} for {@link GameStar14To1Activity} that marks every error as handled. */
class Game14To1ErrorListener implements MediaPlayer.OnErrorListener {

	final GameStar14To1Activity activity;

	Game14To1ErrorListener(GameStar14To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
				
		return true;
	}
}
