/*
 * Completion listener for LevelAmerica4_0Activity that ignores the finished player and leaves
 * effectPlayer untouched.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica40CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelAmerica4_0Activity activity;

	LevelAmerica40CompletionListener(LevelAmerica4_0Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {}

}
