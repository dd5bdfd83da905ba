/*
 * Completion callback that releases the activity's sound-effect player sePlayer and nulls the
 * field, the same cleanup the level's error listener does.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica1_2CompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelAfrica1_2Activity activity;
	
	LevelAfrica1_2CompletionListener(LevelAfrica1_2Activity activity){
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		if(activity.sePlayer != null){
			activity.sePlayer.release();
    		activity.sePlayer = null;
    	}
	}
}
