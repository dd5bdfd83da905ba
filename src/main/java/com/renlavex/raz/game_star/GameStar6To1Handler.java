/*
 * Runs 6-1 game steps on the handler's thread by message code: the next word, the finish dialog,
 * the collision and star reward animations, word audio, resuming the countdown, and hiding the
 * hand hint. There is no finish guard at entry. Instead, code 2 uses isEnd so the dialog opens
 * once.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.utils.ConstantGameStar;

class GameStar6To1Handler extends Handler {

	final GameStar6To1Activity activity;

	GameStar6To1Handler(GameStar6To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {

		case 1:

			// Advances the shared static word index before initQuestion builds the next question
			// from it.
			ConstantGameStar.i_gamestar_6_1++;
			activity.initQuestion();
			break;

		case 2:

			if (!activity.isEnd) {

				// Set before the dialog opens, so a later timer or result message cannot open a
				// second one.
				activity.isEnd = true;

				boolean suss = (Boolean) msg.obj;

				new DialogBiz().gotoGameStarFinish(activity.mContext, suss, activity.guanka_num, activity.star_num,
						activity.index, 16, activity.error_word);

			}

			break;
		case 3:

			activity.showPengzhuangPPC();
			activity.showBigLight();
			break;
		case 4:

			activity.iv_flystar.setVisibility(View.VISIBLE);
			activity.iv_caidai.setVisibility(View.VISIBLE);
			activity.mSceneAnimation.play(1);

			new AnimationBiz().addCart(activity.mContext, activity.layout_bg, activity.iv_flystar,
					activity.iv_star_icon, activity.tv_star_num);
			break;
		case 5:

			if (!activity.isfinish) {
				activity.playMusicOnly(activity.path
						+ ConstantGameStar.w_gamestar_6_1[ConstantGameStar.i_gamestar_6_1] + ".mp3");
			}
			break;

		case 7:

			activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			break;

		case 8:

			if (!activity.isfinish) {
				// Resumes from recLen, the time left at the last tick, with 1-second ticks.
				activity.countDownTimer = new GameStar6To1CountDownTimer(activity, GameStar6To1Activity.recLen, 1000);
				activity.countDownTimer.start();

			}
			break;

		case 9:

			activity.iv_shou.clearAnimation();
			activity.iv_shou.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
}
