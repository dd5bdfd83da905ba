/*
 * Builds the three standby animations and the rabbit jump animation from imgPath. It then sends
 * message 0, whose handler case starts lailai1Standby. So message 0 must not be handled before
 * this task has assigned that field.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.utils.CommonAnimation;

class LoadAnimationsTask implements Runnable {

	final GameStar10To2Activity activity;
	
	LoadAnimationsTask(GameStar10To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lailai1Standby = new CommonAnimation().setAnimation(activity.imgPath, "lailai_standby_1_", 1, 15, 150);
		activity.lailai2Standby = new CommonAnimation().setAnimation(activity.imgPath, "lailai_standby_2_", 1, 15, 150);
		activity.lailai3Standby = new CommonAnimation().setAnimation(activity.imgPath, "lailai_standby_3_", 1, 15, 150);
		activity.rabbitJump = new CommonAnimation().setAnimation(activity.imgPath, "rabbit_jump_", 1, 15, 100);
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
