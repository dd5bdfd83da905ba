/*
 * Builds the main animation from the given prefix and frame count, plus a fixed three-frame second
 * animation, then sends message 0 to the activity's handler.
 */
package com.renlavex.raz.activity_game;

import com.renlavex.raz.utils.ConstantGame;

class LevelAaGame3FrameLoader implements Runnable {
	private final String prefix;
	private final int frameCount;

	final LevelAaGame3Activity activity;

	LevelAaGame3FrameLoader(LevelAaGame3Activity activity, String prefix,
			int frameCount) {
		this.activity = activity;
		this.prefix = prefix;
		this.frameCount = frameCount;
	}

	@Override
	public void run() {

		// There is no pause here, and both fields are assigned before the message is sent, so a
		// receiver of message 0 finds them set.
		activity.animation = ConstantGame.setData(LevelAaGame3Activity.imagePath, prefix,
				frameCount, 150);

		activity.secondAnimation = ConstantGame.setData(
				LevelAaGame3Activity.imagePath, "winter_carrot_", 3, 150);
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
