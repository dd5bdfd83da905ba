/*
 * Media error callback for level 1_1 that releases effectPlayer and nulls it; returning false lets
 * MediaPlayer go on to its completion listener.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica1_1ErrorListener implements MediaPlayer.OnErrorListener{
	final LevelAfrica1_1Activity activity;
	
	LevelAfrica1_1ErrorListener(LevelAfrica1_1Activity activity){
		this.activity = activity;
	}
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.effectPlayer != null){
			activity.effectPlayer.release();
    		activity.effectPlayer = null;
    	}
		return false;
	}
}
