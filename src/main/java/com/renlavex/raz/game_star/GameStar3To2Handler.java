/*
 * Runs the 3-2 game's steps on the handler's thread, chosen by message code: next question or end
 * of round, the finish dialog, recording start and stop, and the ship and bottle animations.
 * Runnables post codes here after sleeping on background threads. Once the activity's isFinish
 * flag is set, every message is dropped.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.utils.MediaCommon;

class GameStar3To2Handler extends Handler {

	final GameStar3To2Activity activity;

	GameStar3To2Handler(GameStar3To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// Delayed messages that were posted before finish arrive here and do nothing.
		if (activity.isFinish)
			return;

		super.handleMessage(msg);

		switch (msg.what) {

		case 1:

			// A new question is asked while lives remain and good plus error answers are below
			// question_num. For example, with question_num 5, 3 good and 2 error answers, the
			// round ends with success if life > 0 and with failure otherwise.
			if (activity.life > 0 && activity.goodNum + activity.errorNum < activity.question_num) {

				activity.initQuestion();

			} else if (activity.life > 0) {

				activity.handler.sendMessage(activity.handler.obtainMessage(2, true));

			} else {

				activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			}

			break;

		case 2:

			// msg.obj must be a Boolean; a message without one throws here on unboxing.
			boolean suss = (Boolean) msg.obj;

			new DialogBiz().gotoGameStarFinish(activity.mContext, suss, activity.guanka_num, activity.star_num,
					activity.index, 13, activity.error_word);

			break;

		case 3:

			activity.ClickDo(ProgressState.getScore());
			break;

		case 4:

			activity.rlDefineProgress.setVisibility(View.GONE);
			activity.initQuestion();
			break;

		case 6:

			// A wrong answer plays the error sound, then hands code 1 and 1500 to delayDo so the
			// round advances.
			MediaCommon.playAnswerErrorEn(activity.mContext);
			activity.delayDo(1, 1500);
			break;

		case 7:

			activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			break;

		case 8:
			activity.microphoneAnimation();
			if (!activity.isFinish) {
				// The recording target is the current entry of the shared static 3-2 word list,
				// lowercased.
				activity.startRecord(ConstantGameStar.w_gamestar_3_2[ConstantGameStar.i_gamestar_3_2].toLowerCase());
			}
			break;

		case 9:

			// The pending background callback is removed only when both the handler and the
			// runnable exist.
			if (activity.mHandler2 != null && activity.mBackgroundRunnable != null) {
				activity.mHandler2.removeCallbacks(activity.mBackgroundRunnable);
			}
			activity.iv_microphone.clearAnimation();
			activity.roundProgressBar.setVisibility(View.INVISIBLE);
			if (!activity.isFinish) {
				activity.stopRecord();
			}
			// Cleared so a new question can be set up again.
			activity.haveInitQuestion = false;
			break;
		case 10:
			// Codes 10 to 14 alternate bottle-star animations 0, 1 and 2 with ship moves between
			// them.
			activity.initBottleStarAnimation(0);
			break;

		case 11:

			activity.translateAnimation(activity.iv_ship, 1000, 6, 7);
			break;

		case 12:

			activity.initBottleStarAnimation(1);
			break;

		case 13:

			activity.translateAnimation(activity.iv_ship, 1000, 7, 8);
			break;

		case 14:

			activity.initBottleStarAnimation(2);
			break;
		case 15:

			@SuppressWarnings("unused")
			final int postion = (Integer) msg.obj;

			activity.iv_ship.clearAnimation();

			activity.clearAnimation(activity.mSceneAnimation_ship);
			break;

		case 16:

			// All three bottles are made visible before their wait animation starts.
			activity.iv_bottle1.setVisibility(View.VISIBLE);
			activity.iv_bottle2.setVisibility(View.VISIBLE);
			activity.iv_bottle3.setVisibility(View.VISIBLE);

			activity.initBottleWaitAnimation();
			break;

		default:
			break;
		}
	}
}
