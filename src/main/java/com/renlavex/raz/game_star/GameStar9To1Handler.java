/*
 * Dispatches GameStar9To1Activity's message codes. 1 builds a question, 2 ends the game once and
 * opens the finish dialog, 5 plays the current word, 8 starts a countdown, 10 runs the fruit and
 * splash animations, 11 rewards a correct answer and schedules the next step, 12 plays the answer
 * sound and 20 cancels the countdown. Code 7 re-sends code 2 with false.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.MediaCommon;

class GameStar9To1Handler extends Handler {

	final GameStar9To1Activity activity;

	GameStar9To1Handler(GameStar9To1Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.initQuestion();
			break;
		case 2:
			// isEnd is only ever set here, so the finish dialog opens at most once even if code 2
			// arrives more than once.
			if (!activity.isEnd) {
				activity.isEnd = true;

				boolean error_play = (Boolean) msg.obj;
				// The star count is read back from the on-screen text, which must hold a plain
				// integer or parseInt throws.
				activity.star_num = Integer.parseInt(activity.tv_star_num
						.getText().toString());

				new DialogBiz().gotoGameStarFinish(activity.mContext,
						error_play, activity.guanka_num, activity.star_num,
						activity.index, 22, activity.error_word);
			}
			break;
		case 5:
			if (!activity.isfinish) {
				// 播放当前单词
				activity.playMusicOnly(activity.path + activity.now_word + ".mp3");
			}
			break;
		case 7:
			// Sends false as a Boolean, matching the cast in case 2; GameStar9To1DelayedMessage
			// sends true for the same code.
			activity.handler.sendMessage(activity.handler.obtainMessage(2,
					false));
			break;
		case 8:
			if (!activity.isfinish) {
				// A new GameStar9To1CountDownTimer, built from recLen and 1000, replaces mc; case
				// 20 cancels it and sets the field to null.
				activity.mc = new GameStar9To1CountDownTimer(
						activity,
						GameStar9To1Activity.recLen, 1000);
				activity.mc.start();
			}
			break;
		case 10:
			activity.tv_word[activity.click_index].setVisibility(View.INVISIBLE);
			activity.startLeftFruitsAnimation();
			activity.startRightFruitsAnimation();
			activity.startSplashAnimation();
			break;
		case 11:
			activity.iv_flystar.setVisibility(View.VISIBLE);
			new AnimationBiz().addCart(activity.mContext, activity.layout_bg,
					activity.iv_flystar, activity.iv_star_icon,
					activity.tv_star_num);
			// iv_color is placed at goodAnswerId + 30 and drawn from column 3 of the fruit image
			// row chosen by fruits[goodAnswerId].
			activity.setPosition(activity.iv_color, activity.goodAnswerId + 30);
			activity.iv_color.setVisibility(View.VISIBLE);
			activity.setBackground(activity.iv_color,
					GameStarResources.fruitImages[activity.fruits[activity.goodAnswerId]][3]);

			// Example: goodNum 9 asks delayDo for code 1, the next question, while goodNum 10 asks
			// for code 2, the finish.
			if (activity.goodNum < 10) {
				activity.delayDo(1, 1000);
			} else {
				activity.delayDo(2, 1000);
			}
			break;
		case 12:
			// 声音
			MediaCommon.PlayMusic(MediaPlayer.create(activity.mContext,
					R.raw.ch_game_start_2_1_answre));
			break;
		case 20:
			if (activity.mc != null) {
				activity.mc.cancel();
				activity.mc = null;
			}
			break;
		}
	}
}
