/*
 * Media error callback for level 2_2 that releases p and nulls it; returning false lets
 * MediaPlayer go on to its completion listener.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica2_2ErrorListener implements MediaPlayer.OnErrorListener{
	final LevelAfrica2_2Activity activity;
	LevelAfrica2_2ErrorListener(LevelAfrica2_2Activity activity){
		this.activity = activity;
	}
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.p != null){
			activity.p.release();
    		activity.p = null;
    	}
		return false;
	}
}
