/*
 * Decides what follows a finished sound in GameStar7To2Activity. The first-round instance clears
 * isFirstEnter and plays the selected word's spelling. Any other instance, unless the game is
 * finished, shows and places the circular progress bar, starts its countdown and starts recording.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.view.View;

class GameStar7To2CompletionListener implements
		MediaPlayer.OnCompletionListener {

	final GameStar7To2Activity activity;
	private final boolean isFirstRound;

	GameStar7To2CompletionListener(GameStar7To2Activity mainActivity, boolean isFirstRound) {
		this.activity = mainActivity;
		this.isFirstRound = isFirstRound;
	}

	public void onCompletion(MediaPlayer mp) {
		if (isFirstRound) {
			activity.isFirstEnter = false;
			// 先播放一个单词
			activity.playSentence(activity.path + "spelling_" + activity.selName + ".mp3", true, false);
		} else {
			// Once isFinish is set, a completing sound leaves the progress bar alone and starts no
			// recording.
			if (!activity.isFinish) {
				// 重置进度条时间
				activity.circlePb.setVisibility(View.VISIBLE);
				activity.setViewPosition(activity.circlePb, 7);
				activity.startRoundProgress();
				activity.startRecord();
			}
		}
	}
}
