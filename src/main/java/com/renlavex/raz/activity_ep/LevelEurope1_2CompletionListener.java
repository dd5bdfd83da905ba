/*
 * Releases and clears the effect player when playback ends, so later null checks skip the released
 * player.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope1_2CompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelEurope1_2Activity activity;
	
	LevelEurope1_2CompletionListener(LevelEurope1_2Activity activity){
		this.activity = activity;
	}
	
	public void onCompletion(MediaPlayer mp) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}
}
