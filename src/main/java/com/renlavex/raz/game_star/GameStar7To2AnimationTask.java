/*
 * Builds the fire-ring and Lailai animations for GameStar7To2Activity, then sends message 5.
 * GameStar7To2Handler handles that code by starting the six ring animations and calling
 * refreshView.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.utils.CommonAnimation;

/**
 * 加载动画
 */
class GameStar7To2AnimationTask implements Runnable {

	final GameStar7To2Activity activity;

	GameStar7To2AnimationTask(GameStar7To2Activity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		// Rings 1 to 3 use bounds 1 and 9 of ring_of_fire_ and rings 4 to 6 use 10 and 18, all
		// with the extra argument 100. Each ring gets its own CommonAnimation.
		activity.adFire1 = new CommonAnimation().setAnimation(activity.imgPath, "ring_of_fire_", 1, 9, 100);
		activity.adFire2 = new CommonAnimation().setAnimation(activity.imgPath, "ring_of_fire_", 1, 9, 100);
		activity.adFire3 = new CommonAnimation().setAnimation(activity.imgPath, "ring_of_fire_", 1, 9, 100);
		activity.adFire4 = new CommonAnimation().setAnimation(activity.imgPath, "ring_of_fire_", 10, 18, 100);
		activity.adFire5 = new CommonAnimation().setAnimation(activity.imgPath, "ring_of_fire_", 10, 18, 100);
		activity.adFire6 = new CommonAnimation().setAnimation(activity.imgPath, "ring_of_fire_", 10, 18, 100);
		activity.adLailaiFire = new CommonAnimation().setAnimation(activity.imgPath, "lailai_catch_fire_", 1, 11, 100); 
		// Sent last so the handler's case 5 never starts a ring animation that is still null.
		activity.handler.sendMessage(activity.handler.obtainMessage(5));
	}
}
