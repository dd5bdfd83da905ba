/*
 * Dispatches GameStar7To1Activity's message codes and drives a round. Code 2 starts the three push
 * animations and the rolling sound, and asks delayThread for code 3 with 1200. Code 3 shows the
 * ribbon, calls addCart and asks for codes 4 and 1 with 1500 each. Code 1 advances wordIndex and
 * refreshes. Code 0 shows the selected word, 5 refreshes after loading and 6 ends the game.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.utils.CommonAnimation;

class GameStar7To1Handler extends Handler {

	final GameStar7To1Activity activity;

	GameStar7To1Handler(GameStar7To1Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.showSelectedWord();
			break;

		case 1:
			// Incremented before refreshView so the refresh works on the next word;
			// GameStar7To1SpellingListener plays spelling audio only while wordIndex is 0.
			activity.wordIndex ++;
			activity.refreshView();
			break;
		case 2:
			// 播放推泰迪动画
			new AnimationBiz().startAnimation(activity.adBallMove1, activity.ivBear1, false);
			new AnimationBiz().startAnimation(activity.adBallMove2, activity.ivBear2, false);
			new AnimationBiz().startAnimation(activity.adBallMove3, activity.ivBear3, false);
			activity.move();
			// Fresh masked standby animations replace those of bears 1 to 3 right after their push
			// animations have started.
			activity.adBear1Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_mask_", 1, 10);
			activity.adBear2Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_mask_", 1, 10);
			activity.adBear3Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_mask_", 1, 10);
			// 播放小球滚动声音
			activity.playSentence(activity.path + "ball_roll.mp3", false);
			activity.delayThread(1200, 3);
			break;
		case 3:
			activity.adBear4Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_no_mask_", 1, 10);
			activity.adBear5Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_no_mask_", 1, 10);
			activity.adBear6Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_no_mask_", 1, 10);
			// 显示彩带
			activity.ivColouredRibbon.setVisibility(View.VISIBLE);
			activity.ivColouredRibbon.setVisibility(View.VISIBLE);
			AnimationBiz.starAnimation(activity.ivColouredRibbon, true);
			// 泰迪自动飞入购物车
			activity.addCart();
			// Both follow-ups are requested with the same 1500, code 4 first and then code 1.
			activity.delayThread(1500, 4);
			activity.delayThread(1500, 1);
			break;
		case 4:
			// 泰迪自动飞到固定位置
			AnimationBiz.attributeMoveXAnimation2(activity.ivBear1, 0, -1);
			AnimationBiz.attributeMoveXAnimation2(activity.tvBottom1, 0, -1);
			AnimationBiz.attributeMoveXAnimation2(activity.ivBear2, 0, -1);
			AnimationBiz.attributeMoveXAnimation2(activity.tvBottom2, 0, -1);
			AnimationBiz.attributeMoveXAnimation2(activity.ivBear3, 0, -1);
			AnimationBiz.attributeMoveXAnimation2(activity.tvBottom3, 0, -1);
			break;
		case 5:
			activity.refreshView();
			break;
		case 6:
			// Ends the game with true; GameStar7To2Handler calls its own processFinish with false
			// when life points run out.
			activity.processFinish(true);
			break;
		}
	}
}
