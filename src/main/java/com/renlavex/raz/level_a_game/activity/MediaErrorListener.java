package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class MediaErrorListener implements OnErrorListener {
	
	final LevelASightWords16Activity activity;
	
	MediaErrorListener(LevelASightWords16Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false lets the completion callback fire so the game can move on.
		return false;
	}
}
