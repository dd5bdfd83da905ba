/*
 * Ignores completion events, so this listener never releases the player it is attached to.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope1_2EmptyCompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelEurope1_2Activity activity;
	
	LevelEurope1_2EmptyCompletionListener(LevelEurope1_2Activity activity){
		this.activity = activity;
	}
	
	public void onCompletion(MediaPlayer mp) {
		// Nothing to do when playback completes
	}
}
