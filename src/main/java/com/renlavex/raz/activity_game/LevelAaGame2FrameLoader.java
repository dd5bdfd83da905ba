/*
 * Builds one frame animation per option, stores each in the activity's animations array, then
 * sends message 0 so the handler can start them all.
 */
package com.renlavex.raz.activity_game;

import android.graphics.drawable.AnimationDrawable;

import com.renlavex.raz.utils.ConstantGame;

class LevelAaGame2FrameLoader implements Runnable {
	LevelAaGame2Activity activity;

	LevelAaGame2FrameLoader(LevelAaGame2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The pause applies only when oneShot is true; otherwise loading begins at once.
			Thread.sleep((activity.oneShot == true) ? 500 : 0);

			for (int i = 0; i < activity.frameCount; i++) {

				// Names come from column i + 1 but counts from column i. For example, option 0
				// takes its prefix from column 1 and its frame count from column 0.
				AnimationDrawable animation = ConstantGame.setData(
						LevelAaGame2Activity.imagePath,
						ConstantGame.picAnimationName[activity.selectedIndex][i + 1],
						ConstantGame.picNum[activity.selectedIndex][i],
						150);
				activity.animations[i] = animation;
			}

			// Sent only after every slot below frameCount has been filled.
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
