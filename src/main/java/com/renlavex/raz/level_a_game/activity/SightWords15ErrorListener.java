package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

class SightWords15ErrorListener implements MediaPlayer.OnErrorListener {

	final LevelASightWords15Activity activity;
	
	SightWords15ErrorListener(LevelASightWords15Activity activity){
		this.activity = activity;
	}		
	
	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		// Returning false lets the completion callback fire so the game can move on.
		return false;
	}

}
