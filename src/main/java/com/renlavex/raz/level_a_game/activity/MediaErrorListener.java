package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class MediaErrorListener implements OnErrorListener {
	
	final LevelASightWords16Activity activity;
	
	MediaErrorListener(LevelASightWords16Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returning true marks the error handled, so the completion listener is not called.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return true;
	}
}
