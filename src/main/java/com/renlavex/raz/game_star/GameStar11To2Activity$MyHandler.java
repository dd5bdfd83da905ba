package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.state.ProgressState;

import java.lang.ref.WeakReference;

/**
 * Runs game steps on the main thread: 0 builds frames, 1 next question or finish, 2 score, 3 hide
 * loading, 5 stop recording, 6 star reward, 7 hammer sound.
 */
class MyHandler extends Handler {

	WeakReference<GameStar11To2Activity> softReference;
	final GameStar11To2Activity activity;

	public MyHandler(GameStar11To2Activity mActivity, GameStar11To2Activity game) {
		activity = mActivity;
		softReference = new WeakReference<GameStar11To2Activity>(game);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			int p = 1;
			while (p <= 20) {
				activity.mListPic1.add("hammer_" + p);
				p++;
			}

			p = 1;
			while (p <= 7) {
				activity.mListPic2.add("hammer_lamp_" + p);
				p++;
			}
			// Lamp frames go 1 to 7 then back 6 to 2, twelve in all.
			p = 6;
			while (p >= 2) {
				activity.mListPic2.add("hammer_lamp_" + p);
				p--;
			}
			break;
		case 1:
			// After 10 answered questions, the level ends as a success.
			if (activity.refreshNum >= 10) {
				activity.processFinish(true);
			} else
				activity.refreshView();
			break;
		case 2:// 处理评分结果
			System.out.println("------------------ case 3 --------------------");
			int score = ProgressState.getScore();
			activity.ClickDo(score);
			break;
		case 3:// 初始化完成，隐藏加载进度
			System.out.println("------------------ case 4 --------------------");
			activity.rlDefineProgress.setVisibility(View.GONE);
			break;
		case 5:
			if (!activity.isFinish)
				activity.stopRecord();
			break;
		case 6:
			// obj must be an Integer star count, as delayThread passes it.
			int sc = (Integer) msg.obj;
			activity.playSentence(activity.path + "gold_star.mp3", false, false);
			new AnimationBiz().addCart(activity.mContext, activity.rlLayout, activity.ivStarDefault, activity.ivStar, activity.tvStarNum, sc, 1000);
			break;
		case 7:
			activity.playSentence(activity.path + "hammer_sound.mp3", false, false);
			break;
		}

	}
}
