/*
 * After LaiLai's death animation ends, and only if the game is not yet finished, advances
 * clickIndex and ends the round through processFinish(false).
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.custom.AnimationCallback;

/**
 * 来来死亡动画监听
 */
class SpaceTravel1AnimationCallback implements AnimationCallback {
	private final SpaceTravel1Handler handler;

	SpaceTravel1AnimationCallback(SpaceTravel1Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onAnimationStart() {
	}

	@Override
	public void onAnimationEnd() {
		if (!handler.activity.isFinish) {
			handler.activity.clickIndex = handler.activity.clickIndex + 1;

			handler.activity.processFinish(false);
		}
	}
}
