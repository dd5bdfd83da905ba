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
		// Returning true marks errors handled, so the completion callback does not fire.
		return true;
	}
}
