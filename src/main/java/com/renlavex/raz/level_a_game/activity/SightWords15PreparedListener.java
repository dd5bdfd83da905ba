/*
 * Prepared callback for LevelASightWords15Activity; onPrepared is empty, so nothing happens on
 * preparation.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

class SightWords15PreparedListener implements MediaPlayer.OnPreparedListener {

	final LevelASightWords15Activity activity;
	
	SightWords15PreparedListener(LevelASightWords15Activity activity){
		this.activity = activity;
	}		
	
	@Override
	public void onPrepared(MediaPlayer arg0) {
	
	}

}
