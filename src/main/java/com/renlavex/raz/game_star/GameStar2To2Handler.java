/*
 * Runs the level's steps on the handler's thread by msg.what: 1 advances or passes, 2 opens the
 * finish dialog once, 3 starts a new countdown, 4 resets iv_qiang's rotation, 6 calls
 * dismissMiaozhun and 7 closes the activity.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.utils.ConstantGameStar;

class GameStar2To2Handler extends Handler {

	final GameStar2To2Activity activity;

	GameStar2To2Handler(GameStar2To2Activity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		// Once isFinish is set, every queued message is dropped.
		if (activity.isFinish)
			return;
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (activity.goodNum < activity.question_num)
				activity.initQuestion();
			else {
				// The level counter is raised only when goodNum reaches question_num, just before
				// message 2 reports a pass.
				ConstantGameStar.gamestar_2_2_guanka++;
				activity.handler.sendMessage(activity.handler.obtainMessage(2, true));
			}
			break;
		case 2:
			// isEnd keeps the dialog from opening twice when a pass and a time-out both arrive;
			// msg.obj must be a Boolean.
			if (!activity.isEnd) {
				activity.isEnd = true;
				boolean isPass = (Boolean) msg.obj;
				new DialogBiz().gotoGameStarFinish(activity.mContext, isPass, activity.guanka_num,activity. star_num, activity.index, 11 , "");
			}
			break;
		case 3:
			if (!activity.isFinish) {
				// The new timer starts from the static recLen left by the last tick, with a 1000
				// ms interval.
				activity.mc = new GameStar2To2Countdown(activity, GameStar2To2Activity.recLen, 1000);
				activity.mc.start();
			}
			break;
		case 4:
			((Integer) msg.obj).intValue();
			activity.iv_qiang.setRotation(0);
			break;
		case 6:
			activity.dismissMiaozhun();
			break;
		case 7:
			activity.finish();
			break;
		}
	}

}
