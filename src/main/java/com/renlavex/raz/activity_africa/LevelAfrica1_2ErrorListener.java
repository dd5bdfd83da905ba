/*
 * Media error callback for level 1_2 that releases sePlayer and nulls it; returning false lets
 * MediaPlayer go on to its completion listener.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica1_2ErrorListener implements MediaPlayer.OnErrorListener{
final LevelAfrica1_2Activity activity;
	
	LevelAfrica1_2ErrorListener(LevelAfrica1_2Activity activity){
		this.activity = activity;
	}
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.sePlayer != null){
			activity.sePlayer.release();
    		activity.sePlayer = null;
    	}
		return false;
	}
}
