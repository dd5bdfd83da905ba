/*
 * Sends message 1, which in LevelAaGame7Handler shows the ending animation rather than closing the
 * activity.
 */
package com.renlavex.raz.activity_game;

class LevelAaGame7FinishTask implements Runnable {
	LevelAaGame7Activity activity;

	LevelAaGame7FinishTask(LevelAaGame7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendMessage(activity.handler.obtainMessage(1));

	}
}
