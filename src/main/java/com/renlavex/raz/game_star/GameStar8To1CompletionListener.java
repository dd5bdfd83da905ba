/*
 * When its player completes and refreshNum is still 0, plays pindu_word_<wordName>.mp3 from path;
 * later refreshes get no follow-up sound.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar8To1CompletionListener implements
		MediaPlayer.OnCompletionListener {

	final GameStar8To1Activity activity;

	GameStar8To1CompletionListener(GameStar8To1Activity mainActivity) {
		this.activity = mainActivity;
	}

	public void onCompletion(MediaPlayer mp) {
		if (activity.refreshNum == 0) {
			activity.playSentence(activity.path + "pindu_word_"
					+ activity.wordName + ".mp3", false);
		}
	}
}
