/*
 * When a clip finishes, this callback releases and nulls the level 1_1 effectPlayer, and for
 * playToken 0 runs the reward sequence: next, reward layout shown, card image hidden and then
 * shown.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;
import android.view.View;

class LevelAfrica1_1CompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelAfrica1_1Activity activity;
	
	LevelAfrica1_1CompletionListener(LevelAfrica1_1Activity activity){
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		// The null check covers the case where the error listener has already released and cleared
		// the player.
		if(activity.effectPlayer != null){
			activity.effectPlayer.release();
    		activity.effectPlayer = null;
    	}
    	// The flag makes the token-0 reward sequence run once, however many voice clips
    	// finish.
    	if(activity.playToken == 0 && !activity.flag){
	    	activity.next();
	    	activity.flag = true;
	    	activity.rewardLayout.setVisibility(View.VISIBLE);
	    	activity.hideCardImage();
			activity.showCardImage();
    	}
	}
}
