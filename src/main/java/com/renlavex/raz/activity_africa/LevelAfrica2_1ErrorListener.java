/*
 * Media error callback for level 2_1 that releases sfxPlayer and nulls it; returning false lets
 * MediaPlayer go on to its completion listener.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica2_1ErrorListener implements MediaPlayer.OnErrorListener{
final LevelAfrica2_1Activity activity;
	
	LevelAfrica2_1ErrorListener(LevelAfrica2_1Activity activity){
		this.activity = activity;
	}
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.sfxPlayer != null){
			activity.sfxPlayer.release();
    		activity.sfxPlayer = null;
    	}
		return false;
	}
}
