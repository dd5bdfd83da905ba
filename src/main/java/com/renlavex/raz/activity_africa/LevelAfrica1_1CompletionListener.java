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
		if(activity.voiceMediaPlayer != null){
			activity.voiceMediaPlayer.release();
    		activity.voiceMediaPlayer = null;
    	}
    	// The play flag makes the index-0 reward sequence run once, however many voice clips
    	// finish.
    	if(activity.index == 0 && !activity.play){
	    	activity.player();
	    	activity.play = true;
	    	activity.rewardView.setVisibility(View.VISIBLE);
	    	activity.hiddenFront();
			activity.playBack();
    	}
	}
}
