/*
 * After an 800 ms pause, builds three egg animations from the same six-frame sequence and sends
 * message 0 so the handler can play them.
 */
package com.renlavex.raz.activity_game;

import com.renlavex.raz.utils.ConstantGame;

class LevelAaGame4FrameLoader implements Runnable {
	final LevelAaGame4Activity activity;

	LevelAaGame4FrameLoader(LevelAaGame4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			// Three separate objects are built so that each image view gets its own
			// AnimationDrawable instead of sharing one.
			activity.eggAnimation1 = ConstantGame.setData(
					LevelAaGame4Activity.imagePath, "supermarket_egg_", 6, 150);
			activity.eggAnimation2 = ConstantGame.setData(
					LevelAaGame4Activity.imagePath, "supermarket_egg_", 6, 150);
			activity.eggAnimation3 = ConstantGame.setData(
					LevelAaGame4Activity.imagePath, "supermarket_egg_", 6, 150);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
