/*
 * Builds the six bear standby animations for GameStar7To1Activity, then sends message 5 to the
 * activity's handler, where GameStar7To1Handler only calls refreshView.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.utils.CommonAnimation;

/**
 * 加载动画
 *
 */
class GameStar7To1AnimationTask implements Runnable {

	final GameStar7To1Activity activity;

	GameStar7To1AnimationTask(GameStar7To1Activity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		// Bears 1 to 3 take the bear_mask_ prefix and bears 4 to 6 take bear_no_mask_, each with
		// bounds 1 and 10. Each gets its own CommonAnimation, so no two views share one object.
		activity.adBear1Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_mask_", 1, 10);
		activity.adBear2Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_mask_", 1, 10);
		activity.adBear3Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_mask_", 1, 10);
		activity.adBear4Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_no_mask_", 1, 10);
		activity.adBear5Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_no_mask_", 1, 10);
		activity.adBear6Standby = new CommonAnimation().setAnimation(activity.imgPath, "bear_no_mask_", 1, 10);
		// Sent only after all six fields are assigned, so refreshView sees every standby animation
		// set.
		activity.handler.sendMessage(activity.handler.obtainMessage(5));
	}
}
