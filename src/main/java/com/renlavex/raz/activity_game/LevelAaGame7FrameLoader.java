/*
 * After a half-second pause, builds the dog's opening animation (11 frames) and closing animation
 * (8 frames), then sends message 0 carrying 1050.
 */
package com.renlavex.raz.activity_game;

import com.renlavex.raz.utils.ConstantGame;

class LevelAaGame7FrameLoader  implements Runnable{
	LevelAaGame7Activity activity;

	LevelAaGame7FrameLoader(LevelAaGame7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.openAnimation = ConstantGame.setData(
					LevelAaGame7Activity.imagePath, "trip_dog_open_", 11,
					150);
			activity.closeAnimation = ConstantGame.setData(
					LevelAaGame7Activity.imagePath, "trip_dog_close_", 8,
					150);
			// 1050 becomes the delay, in milliseconds, before LevelAaGame7Handler runs the audio
			// task.
			activity.handler.sendMessage(activity.handler.obtainMessage(0, 1050));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
