/*
 * Runs when a GameStar8To1Activity video is prepared. It rewinds the video and, unless a Home
 * press is pending, marks a video as playing and hides flVideo. For a correct game-over answer it
 * also tidies the words, and then it hides the three options.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.view.View;

class GameStar8To1PreparedListener implements MediaPlayer.OnPreparedListener {
	final GameStar8To1Activity activity;
	private final boolean isGameOver;
	private final boolean isCorrect;

	GameStar8To1PreparedListener(GameStar8To1Activity mainActivity, boolean isGameOver, boolean isCorrect) {
		this.activity = mainActivity;
		this.isGameOver = isGameOver;
		this.isCorrect = isCorrect;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.seekTo(0);
		// 点击home时直接跳过程
		if (activity.isClickHome) {
			activity.isClickHome = false; 
		} else { 
			activity.isPlayVideo = true;
			activity.flVideo.setVisibility(View.GONE);
			if (isGameOver) {
				if (isCorrect) {
					// 播放正确动画
					if (activity.refreshNum >= activity.lailaiAllLifePoint - 1) {
						// 最后一题时隐藏单词和图片
						for (int i = 0; i < 3; i++) {
							activity.tvWord[i].clearAnimation();
							activity.tvWord[i].setVisibility(View.GONE);
						}
						activity.tvSelWord.setVisibility(View.GONE);
						activity.ivPic.setImageDrawable(null);
						activity.ivPic.setVisibility(View.GONE);
					} else {
						activity.refreshView();
					}
				}
			}
			// Runs for every preparation that passes the Home check, whatever the answer.
			for (int i = 0; i < 3; i++) {
				activity.tvSel[i].clearAnimation();
				activity.tvSel[i].setVisibility(View.GONE);
			}
		}
	}
}
