package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class SightWords18ErrorListener implements OnErrorListener {
	final LevelASightWords18Activity activity;
	
	SightWords18ErrorListener(LevelASightWords18Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false lets the completion callback fire so the game can move on.
		return false;
	}
}
