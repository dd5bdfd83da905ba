package com.renlavex.raz.level_a_game.activity;

import com.renlavex.raz.data.SightWordsData;
import com.renlavex.raz.utils.CommonAnimation;

class SightWords1LoadRunnable implements Runnable {
	final LevelASightWords1Activity activity;

	SightWords1LoadRunnable(LevelASightWords1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Builds all three frame animations from first to last frame, then posts message 13 so the
		// handler sets the first frames.
		activity.animationFirst = CommonAnimation.setDataOneOnly(
				activity.imagesPath, SightWordsData.birdFrames, 0,
				SightWordsData.birdFrames.length - 1);
		activity.animationSecond = CommonAnimation.setDataOneOnly(
				activity.imagesPath, SightWordsData.dogFrames, 0, SightWordsData.dogFrames.length - 1);
		activity.animationThird = CommonAnimation.setDataOneOnly(
				activity.imagesPath, SightWordsData.frogFrames, 0, SightWordsData.frogFrames.length - 1);
		activity.handler.sendMessage(activity.handler
				.obtainMessage(13));
	}
}
