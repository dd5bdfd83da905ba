/*
 * Performs the 14-1 game's main-thread steps: advancing or ending the round, showing the star
 * reward, running the countdown timer and reacting to a correct answer. The round ends with
 * success after 10 correct answers.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;

/**
 * Message handler for {@link GameStar14To1Activity}.
 */
class Game14To1Handler extends Handler {

	final GameStar14To1Activity activity;

	Game14To1Handler(GameStar14To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (activity.goodNum < 10) {
				activity.initQuestion();
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, true));
			}
			break;
		case 2:
			// isEnd opens the dialog only once, and the timer is torn down before the dialog
			// appears.
			if (!activity.isEnd) {
				activity.isEnd = true;
				boolean rightgoodhabit = (Boolean) msg.obj;
				
				activity.destroyMc();
				new DialogBiz().gotoGameStarFinish(activity.mContext, rightgoodhabit,
						activity.guanka_num, activity.star_num, activity.index,32,"");
			}
			break;
		case 4:
			activity.iv_flystar.setVisibility(ImageView.VISIBLE);
			activity.iv_caidai.setVisibility(ImageView.VISIBLE);
			activity.mSceneAnimation.play(1);
			new AnimationBiz().addCart(activity.mContext, activity.layout_bg, activity.iv_flystar, activity.iv_star_icon,
					activity.tv_star_num);
			break;
		case 5:
			activity.isfirst = false;
			break;
		case 7:

			activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			break;
		case 8:
			if (!activity.isfinish) {
				// Each code 8 replaces mc with a new timer of recLen that ticks every 1000 ms.
				activity.mc = new GameStar14To1CountDownTimer(activity, GameStar14To1Activity.recLen, 1000);
				activity.mc.start();
			}

			break;
		case 21:
			activity.layout_question.setVisibility(View.INVISIBLE);
			activity.mSceneAnimation_animal_1.start(0);
			activity.playMusicOnly(activity.path + "gs14_yinxiao_good.mp3", false);
			// The next question follows 2700 ms later through code 1.
			activity.delayDo(1, 2700);
			break;
		case 9:
			activity.iv_shou.clearAnimation();
			activity.iv_shou.setVisibility(ImageView.GONE);
			break;

		case 20://隐藏计时器
			// The null check covers a cancel request made before any timer exists.
			if (activity.mc != null) {
				activity.mc.cancel();
			}
			break;
		}
	}
}
