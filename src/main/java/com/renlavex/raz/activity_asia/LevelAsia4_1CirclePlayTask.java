/*
 * Marks the activity's video as playing, then starts circle playback for the index given at
 * construction.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia4_1CirclePlayTask implements Runnable {

	final LevelAsia4_1Activity activity;
	private final int circleIndex;

	LevelAsia4_1CirclePlayTask(LevelAsia4_1Activity activity, int circleIndex) {
		super();
		this.activity = activity;
		this.circleIndex = circleIndex;
	}

	@Override
	public void run() {
		activity.videoPlaying = true;
		activity.setCirclePlay(circleIndex);
	}
}
