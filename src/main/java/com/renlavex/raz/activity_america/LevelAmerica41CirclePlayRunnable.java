/*
 * Sets videoReady on LevelAmerica4_1Activity, then calls setCirclePlay with the stored index.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica41CirclePlayRunnable implements Runnable {
	final LevelAmerica4_1Activity activity;
	private final int index;

	LevelAmerica41CirclePlayRunnable(LevelAmerica4_1Activity activity, int index) {
		this.activity=activity;
		this.index=index;
	}

	@Override
	public void run() {
		activity.videoReady=true;
		activity.setCirclePlay(index);
	}

}
