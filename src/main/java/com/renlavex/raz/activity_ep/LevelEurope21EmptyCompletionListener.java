/*
 * Media completion listener that does nothing, so a player using it takes no action at its end.
 * The activity reference is stored but never read.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope21EmptyCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelEurope2_1Activity activity;

	LevelEurope21EmptyCompletionListener(LevelEurope2_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}
}
