/*
 * Completion callback that releases the level 2_1 activity's sfxPlayer and nulls the field, the
 * same cleanup its error listener does.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica2_1CompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelAfrica2_1Activity activity;
	
	LevelAfrica2_1CompletionListener(LevelAfrica2_1Activity activity){
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		if(activity.sfxPlayer != null){
			activity.sfxPlayer.release();
    		activity.sfxPlayer = null;
    	}
	}
}
