/*
 * Builds the bird, dog and frog frame animations for the sight-words 1 activity and stores them on
 * it. Each spans its whole frame list, from index 0 to length - 1. It then sends message 13 so the
 * handler, not this runnable, sets the images.
 */
package com.renlavex.raz.level_a_game.activity;

import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.utils.CommonAnimation;

class SightWords1LoadRunnable implements Runnable {
	final LevelASightWords1Activity activity;

	SightWords1LoadRunnable(LevelASightWords1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.animationFirst = CommonAnimation.setDataOneOnly(
				activity.imagesPath, ResourceNames.birdFrames, 0,
				ResourceNames.birdFrames.length - 1);
		activity.animationSecond = CommonAnimation.setDataOneOnly(
				activity.imagesPath, ResourceNames.dogFrames, 0, ResourceNames.dogFrames.length - 1);
		activity.animationThird = CommonAnimation.setDataOneOnly(
				activity.imagesPath, ResourceNames.frogFrames, 0, ResourceNames.frogFrames.length - 1);
		activity.handler.sendMessage(activity.handler
				.obtainMessage(13));
	}
}
