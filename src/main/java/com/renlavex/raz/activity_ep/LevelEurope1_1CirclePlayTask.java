/*
 * Marks a clip as active, then starts the circle play at the stored index.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_1CirclePlayTask implements Runnable {
	final LevelEurope1_1Activity activity;

	LevelEurope1_1CirclePlayTask(LevelEurope1_1Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	private final int index;

	public void run() {
		activity.clipActive = true;
		activity.setCirclePlay(index);
	}
}
