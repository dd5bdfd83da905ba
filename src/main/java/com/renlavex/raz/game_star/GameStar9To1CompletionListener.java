/*
 * Completion listener for GameStar9To1Activity whose onCompletion body is empty, so a finished
 * sound triggers nothing here.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar9To1CompletionListener implements
		MediaPlayer.OnCompletionListener {

	final GameStar9To1Activity activity;

	GameStar9To1CompletionListener(GameStar9To1Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
