/*
 * Handles GameStar7To2Activity's message codes. Case 0 starts the ring jump for a chosen position.
 * Case 1 applies an answer's outcome and moves to the next item. Case 2 scores from ProgressState,
 * 3 hides the progress bar, 4 stops recording, 5 starts the ring animations and 7 ends with
 * success. The payloads for cases 0 and 1 come from GameStar7To2DelayedMessage.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.state.ProgressState;

class GameStar7To2Handler extends Handler {

	final GameStar7To2Activity activity;

	GameStar7To2Handler(GameStar7To2Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 被套中的位置
			Object[] obj = (Object[]) msg.obj;
			int position = (Integer) obj[0];
			// 表示是否为正确答案
			boolean result = (Boolean) obj[1];
			activity.startJumpRingOfFire(400, position, result);
			break;
		case 1:
			boolean choiceRight = (Boolean) msg.obj;
			if (choiceRight) {
				activity.setViewPosition(activity.ivLailai, 3);
				new AnimationBiz().addCart(activity.mContext, activity.rlLayout, activity.ivMicrophone,
						activity.ivStar, activity.tvStarNum, activity.getStarNum);
				// getStarNum is handed to addCart first and only then reset to 0 for the next
				// answer.
				activity.getStarNum = 0;
				activity.ivLailai.clearAnimation();
				AnimationBiz.attributeMoveXAnimation2(activity.ivLailai, 0, -1);
			} else {
				// A wrong answer with no life points left ends the game with false, and the break
				// skips advancing clickIndex.
				if (activity.lailaiCurrentLifePoint == 0) {
					activity.processFinish(false);
					break;
				}
			}
			// Right answers, and wrong ones with life left, both advance clickIndex and refresh.
			activity.clickIndex = activity.clickIndex + 1;
			activity.refreshView();
			break;
		case 2:
			activity.ClickDo(ProgressState.getScore());
			break;
		case 3:
			// 隐藏进度条
			activity.rlDefineProgress.setVisibility(View.GONE);
			break;
		case 4:
			// 停止录音
			if (!activity.isFinish) {
				activity.stopRecord();
			}
			break;
		case 5:
			// 这里是开启进入动画
			// 光环
			new AnimationBiz().startAnimation(activity.adFire1, activity.ivFire1, false);
			new AnimationBiz().startAnimation(activity.adFire2, activity.ivFire2, false);
			new AnimationBiz().startAnimation(activity.adFire3, activity.ivFire3, false);
			new AnimationBiz().startAnimation(activity.adFire4, activity.ivFire4, false);
			new AnimationBiz().startAnimation(activity.adFire5, activity.ivFire5, false);
			new AnimationBiz().startAnimation(activity.adFire6, activity.ivFire6, false);
			activity.refreshView();
			break;
		case 7:
			activity.processFinish(true);
			break;
		}
	}
}
