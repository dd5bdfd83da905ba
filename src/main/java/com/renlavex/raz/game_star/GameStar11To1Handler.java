/*
 * Carries out the activity's timed steps by message number: 0 builds the frame lists and starts
 * the intro animations, 1 switches to the question screen, 2 lights lamps one by one, 3 moves to
 * the next round or finishes, 4 plays the gold-star sound, and 5 adds a star.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.utils.CommonBitmap;

import java.lang.ref.WeakReference;

/**
 * 星星游戏第11组第1节的Handler
 *
 */
public class GameStar11To1Handler extends Handler {

	final GameStar11To1Activity activity;
	WeakReference<GameStar11To1Activity> softReference;
	
	public GameStar11To1Handler(GameStar11To1Activity activity, GameStar11To1Activity inActivity) {
		super();
		this.activity = activity;
		softReference = new WeakReference<GameStar11To1Activity>(inActivity);
	}
	
	@Override
	public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				for (int i = 1; i <= 17; i++) {
					activity.mListPic1.add("climb_ladder_" + i);
				}
				for (int i = 1; i <= 6; i++) {
					activity.mListPic2.add("flash_lamp_" + i);
				}
				// Lamp frames run from 1 to 6 and then from 5 back to 2, ten frames in all.
				for (int i = 5; i > 1; i--) {
					activity.mListPic2.add("flash_lamp_" + i);
				}
				new AnimationBiz().startAnimation(activity.animationClimbLadder, activity.ivCraftsman, activity.mListPic1, 200, false);
				new AnimationBiz().startAnimation(activity.animationLamp, activity.ivFlashLamp, activity.mListPic2, 150, true);
				activity.delayThread(3800L, 1);
				break;
			case 1:
				activity.showPart2View();
				break;
			case 2:
				// 依次点亮灯泡，全部点亮后进入下一题
				int i = (Integer) msg.obj;
				int lampIndex = activity.lampRand[i];
				
				activity.ivLamp[i].setImageDrawable(CommonBitmap.drawableChange(activity.imgPath, activity.lampArray[lampIndex % 4]));
				activity.showLampNum ++;
				// The lamp just lit makes showLampNum its index + 1. After lamp index 10 (the
				// 11th), the count of 11 schedules the next round in 500 ms; otherwise the next
				// lamp follows 100 ms later.
				if (activity.showLampNum > 10) {
					activity.delayThread(500L, 3);
				} else {
					activity.delayThread(100L, 2, activity.showLampNum);
				}
				break;
			case 3:
				activity.refreshNum ++;
				// Finishing is counted as a success after 10 correct rounds.
				if (activity.refreshNum>=10) {
					activity.processFinish(true);
				} else {
					activity.refreshView();
				}
				break;
			case 4:
				activity.playSentence(activity.path + "gold_star.mp3", false);
				break;
			case 5:
				new AnimationBiz().addCart(activity.mContext, activity.rlLayout, activity.ivStarDefault, activity.ivStar, activity.tvStarNum);
				break;
	
			default:
				break;
			}
	}

}
