/*
 * When a clip ends, plays the question clip for selIndex plus one, but only while refreshNum is 0.
 * For example, selIndex 0 plays hammer_questions_1.mp3.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar11To1CompletionListener implements MediaPlayer.OnCompletionListener {

	final GameStar11To1Activity activity;
	
	GameStar11To1CompletionListener(GameStar11To1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.refreshNum == 0) {
			activity.playSentence(activity.path+"hammer_questions_"
					+(activity.selIndex+1)+".mp3", false);
		}
	}
}
