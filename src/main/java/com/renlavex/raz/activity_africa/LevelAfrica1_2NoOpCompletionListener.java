/*
 * Completion callback that takes no action when a clip finishes, and leaves the player as it is.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica1_2NoOpCompletionListener implements MediaPlayer.OnCompletionListener{
final LevelAfrica1_2Activity activity;
	
	LevelAfrica1_2NoOpCompletionListener(LevelAfrica1_2Activity activity){
		this.activity = activity;
	}
	@Override
    public void onCompletion(MediaPlayer mp) {
    }
}
