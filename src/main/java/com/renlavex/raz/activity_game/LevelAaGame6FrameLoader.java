/*
 * After a half-second pause, builds the seven-frame spider animation and sends message 0 with 1050
 * as its object.
 */
package com.renlavex.raz.activity_game;

import com.renlavex.raz.utils.ConstantGame;

class LevelAaGame6FrameLoader  implements Runnable{
	LevelAaGame6Activity activity;

	LevelAaGame6FrameLoader(LevelAaGame6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.animation = ConstantGame.setData(
					LevelAaGame6Activity.imagePath, "coast_spider_", 7, 150);
			// 1050 is autoboxed to an Integer, which matches a receiver that casts msg.obj to
			// Integer.
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					1050));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
