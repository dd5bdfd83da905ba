/*
 * Sets isStart on LevelAmerica4_0Activity, then calls setCirclePlay with the stored index.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica40CirclePlayRunnable implements Runnable {
	final LevelAmerica4_0Activity activity;
	private final int index;

	LevelAmerica40CirclePlayRunnable(LevelAmerica4_0Activity activity, int index) {
		this.activity=activity;
		this.index=index;
	}

	@Override
	public void run() {
		activity.isStart=true;
		activity.setCirclePlay(index);
	}

}
