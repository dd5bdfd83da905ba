/*
 * Sets the activity's videoReady flag, then starts circle playback for the index given at
 * construction.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia5_1CirclePlayTask implements Runnable {

	final LevelAsia5_1Activity activity;
	private final int circleIndex;

	LevelAsia5_1CirclePlayTask(LevelAsia5_1Activity activity, int circleIndex) {
		super();
		this.activity = activity;
		this.circleIndex = circleIndex;
	}

	@Override
	public void run() {
		activity.videoReady = true;
		activity.setCirclePlay(circleIndex);
	}
}
