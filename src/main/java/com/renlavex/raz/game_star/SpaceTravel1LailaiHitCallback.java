/*
 * When LaiLai's hit animation ends, lowers currentLaiLaiBlood and calls delayThread with false.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.custom.AnimationCallback;

/**
 * 来来动画监听
 */
class SpaceTravel1LailaiHitCallback implements AnimationCallback {
	private final SpaceTravel1Activity activity;

	SpaceTravel1LailaiHitCallback(SpaceTravel1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart() {
	}

	@Override
	public void onAnimationEnd() {
		// Each hit takes 10, for example 100 to 90. Once lailaiLifePoint attacks are reached, the
		// blood drops straight to 0.
		if (activity.lailaiBeingAttackedTimes >= activity.lailaiLifePoint) {
			activity.currentLaiLaiBlood = 0;
		} else {
			activity.currentLaiLaiBlood = activity.currentLaiLaiBlood - 10;
		}
		activity.delayThread(0, 0, false, true);
	}
}
