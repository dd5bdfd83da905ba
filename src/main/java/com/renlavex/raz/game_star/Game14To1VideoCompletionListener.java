/*
 * When the intro video ends, hides it, clears the first-video flag, queues code 8 after 5500 ms,
 * plays the prompt sound and starts the first question.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.view.View;

/** {@link android.media.MediaPlayer.OnCompletionListener} for the intro video of {@link GameStar14To1Activity}. */
class Game14To1VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final GameStar14To1Activity activity;

	Game14To1VideoCompletionListener(GameStar14To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.video.setVisibility(View.GONE);
		if(activity.isFirstVideo){
			activity.isFirstVideo = false;
		}
		// In the handler, code 8 creates and starts the countdown timer.
		activity.delayDo(8, 5500);
		activity.playMusicOnly(activity.path + "gs14_1_tishi.mp3", false);
		activity.initQuestion();
	}
}
