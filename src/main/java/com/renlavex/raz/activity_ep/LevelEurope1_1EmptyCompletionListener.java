/*
 * Accepts completion events without acting on them, so whichever player it is attached to is not
 * released here.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope1_1EmptyCompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelEurope1_1Activity activity;
	LevelEurope1_1EmptyCompletionListener(LevelEurope1_1Activity activity){
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Nothing to do when playback completes
	}
}
