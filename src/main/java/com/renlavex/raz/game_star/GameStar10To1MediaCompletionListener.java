/*
 * After a sound ends, and only while refreshNum is 0, plays the word recording at path + "word_" +
 * name + ".mp3". For example, name cat gives word_cat.mp3.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar10To1MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	private final GameStar10To1Activity activity;

	GameStar10To1MediaCompletionListener(GameStar10To1Activity activity) {
		this.activity = activity;
	}
	@Override public void onCompletion(MediaPlayer mp) {
		if (activity.refreshNum == 0) {
			activity.playSentence(activity.path
					+ "word_" + activity.name + ".mp3", false);
		}
	}
}
