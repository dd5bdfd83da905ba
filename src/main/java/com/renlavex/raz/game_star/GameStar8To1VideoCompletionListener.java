/*
 * Handles the end of a GameStar8To1Activity video. It rewinds the video, clears isPlayVideo, hides
 * the background and stops the video view's animation. A non-answer video then plays the narrator
 * sound and refreshes; an answer video goes to processRight or processError.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.view.View;

class GameStar8To1VideoCompletionListener implements
		MediaPlayer.OnCompletionListener {

	final GameStar8To1Activity activity;
	private final boolean isAnswer;
	private final boolean isCorrect;

	GameStar8To1VideoCompletionListener(GameStar8To1Activity mainActivity, boolean isAnswer, boolean isCorrect) {
		this.activity = mainActivity;
		this.isAnswer = isAnswer;
		this.isCorrect = isCorrect;
	}

	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
		activity.isPlayVideo = false;
		activity.flBg.setVisibility(View.GONE);
		activity.mVideo.clearAnimation();
		if (!isAnswer) {
			// 播放旁白
			activity.playSentence(activity.path + "ch_game_star_8_1_narrator.mp3", true);
			activity.refreshView();
		} else {
			if (isCorrect) {
				activity.processRight();
			} else {
				// On a wrong answer the three option views are shown again before processError
				// runs.
				activity.tvSel1.setVisibility(View.VISIBLE);
				activity.tvSel2.setVisibility(View.VISIBLE);
				activity.tvSel3.setVisibility(View.VISIBLE);
				activity.processError();
			}
		}
	}
}
