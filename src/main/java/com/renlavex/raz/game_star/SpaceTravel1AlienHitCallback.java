/*
 * When the alien's hit animation ends, counts the hit, raises currentAlienBlood, then calls
 * delayThread with true.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.custom.AnimationCallback;

/**
 * 外星人动画监听
 */
class SpaceTravel1AlienHitCallback implements AnimationCallback {
	private final SpaceTravel1Activity activity;

	SpaceTravel1AlienHitCallback(SpaceTravel1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart() {
	}

	@Override
	public void onAnimationEnd() {
		// 被攻击次数增加
		activity.alienBeingAttackedTimes = activity.alienBeingAttackedTimes + 1;
		// With alienAllBlood 3, each hit adds 100 / 3 = 33, giving 33 and then 66. The third hit
		// sets 100 outright, so integer loss cannot leave the bar short.
		if (activity.alienBeingAttackedTimes >= activity.alienAllBlood) {
			activity.currentAlienBlood = 100;
		} else {
			activity.currentAlienBlood = activity.currentAlienBlood
					+ 100 / activity.alienAllBlood;
		}

		activity.delayThread(0, 0, true, true);
	}
}
