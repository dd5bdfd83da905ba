/*
 * Plays a fixed clip, then sends message 2, the code LevelAaGame7Handler uses to re-enable the
 * animation view.
 */
package com.renlavex.raz.activity_game;

import com.renlavex.raz.utils.BaseCommon;

class LevelAaGame7AudioTask implements Runnable {
	final LevelAaGame7Handler handler;

	LevelAaGame7AudioTask(LevelAaGame7Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.playSound(BaseCommon.path_raz_mp3 + "trip_2.mp3");

		handler.activity.handler.sendMessage(handler.activity.handler
				.obtainMessage(2));
	}
}
