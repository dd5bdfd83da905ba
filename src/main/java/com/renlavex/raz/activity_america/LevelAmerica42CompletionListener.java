/*
 * Completion listener for LevelAmerica4_2Activity that ignores the finished player and neither
 * releases nor clears effectPlayer.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica42CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelAmerica4_2Activity activity;

	LevelAmerica42CompletionListener(LevelAmerica4_2Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}
