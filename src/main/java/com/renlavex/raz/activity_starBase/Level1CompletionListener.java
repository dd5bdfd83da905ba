/*
 * Completion callback that, whenever a player it is attached to finishes, releases the player held
 * in Level1Activity's audioPlayer field if that field is non-null.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 * 功能：音频播放完成后释放播放器
 * 
 */

class Level1CompletionListener implements MediaPlayer.OnCompletionListener {

	final Level1Activity activity;
	
	Level1CompletionListener(Level1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (activity.audioPlayer != null) {
			activity.audioPlayer.release();
		}
	}
	
}
