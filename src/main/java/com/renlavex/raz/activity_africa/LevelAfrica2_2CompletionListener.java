/*
 * Completion callback that releases the level 2_2 activity's player p and nulls the field, the
 * same cleanup its error listener does.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica2_2CompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelAfrica2_2Activity activity;
	LevelAfrica2_2CompletionListener(LevelAfrica2_2Activity activity){
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		if(activity.p != null){
			activity.p.release();
    		activity.p = null;
    	}
	}
}
