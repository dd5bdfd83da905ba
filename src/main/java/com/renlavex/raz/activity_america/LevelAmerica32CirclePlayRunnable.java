/*
 * Marks LevelAmerica3_2Activity's playback as active, then calls setCirclePlay with the index
 * captured at construction.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica32CirclePlayRunnable implements Runnable {
	final LevelAmerica3_2Activity activity;
	private final int index;

	LevelAmerica32CirclePlayRunnable(LevelAmerica3_2Activity activity, int index) {
		this.activity=activity;
		this.index=index;
	}

	@Override
	public void run() {
		activity.playbackActive=true;
		activity.setCirclePlay(index);
	}

}
