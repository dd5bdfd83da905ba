/*
 * Runs the 6-2 game's steps on the handler's thread by message code: next question or end of
 * round, the finish dialog, recording start and stop, and the car animations. Background runnables
 * post these codes after their delays. All messages are ignored once isFinish is set.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.utils.MediaCommon;

class GameStar6To2Handler extends Handler {

	final GameStar6To2Activity activity;

	GameStar6To2Handler(GameStar6To2Activity activity) {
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

			// Another question is asked while life > 0 and good plus error answers are below
			// question_num. For example, with question_num 5 and 5 answers, code 2 ends the round
			// with success if life > 0 and with failure otherwise.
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
					activity.index, 17, activity.error_word);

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
				// The recording target is the current entry of the shared static 6-2 word list,
				// lowercased.
				activity.startRecord(ConstantGameStar.w_gamestar_6_2[ConstantGameStar.i_gamestar_6_2].toLowerCase());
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

		case 15:

			@SuppressWarnings("unused")
			final int postion = (Integer) msg.obj;

			activity.iv_left_car.clearAnimation();

			activity.clearAnimation(activity.mSceneAnimation_ll);
			break;

		case 16:

			// All three right-side cars are made visible before the blue car animation starts.
			activity.iv_right_car1.setVisibility(View.VISIBLE);
			activity.iv_right_car2.setVisibility(View.VISIBLE);
			activity.iv_right_car3.setVisibility(View.VISIBLE);

			activity.initBlueCarAnimation();
			break;

		default:
			break;
		}
	}
}
