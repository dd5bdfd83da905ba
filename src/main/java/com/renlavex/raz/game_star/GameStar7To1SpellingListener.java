/*
 * When its player completes and wordIndex is still 0, plays spelling_<word>.mp3 from path, so only
 * the first word gets this spelling follow-up.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar7To1SpellingListener implements MediaPlayer.OnCompletionListener {
	final GameStar7To1Activity activity;

	GameStar7To1SpellingListener(GameStar7To1Activity mainActivity) {
		this.activity = mainActivity;
	}

	public void onCompletion(MediaPlayer mp) {
		if(activity.wordIndex == 0){
			activity.playSentence(activity.path + "spelling_" + activity.word + ".mp3", false);
		}
	}
}
