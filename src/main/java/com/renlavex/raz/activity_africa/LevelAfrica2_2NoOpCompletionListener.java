/*
 * Completion callback that takes no action when a clip finishes, and leaves the player as it is.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica2_2NoOpCompletionListener implements MediaPlayer.OnCompletionListener{
final LevelAfrica2_2Activity activity;
	
	LevelAfrica2_2NoOpCompletionListener(LevelAfrica2_2Activity activity){
		this.activity = activity;
	}
	@Override
    public void onCompletion(MediaPlayer mp) {
    }
}
