/*
 * Sets seekDone on LevelAmerica4_2Activity, then calls setCirclePlay with the stored index.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica42CirclePlayRunnable implements Runnable {
	final LevelAmerica4_2Activity activity;
	private final int index;

	LevelAmerica42CirclePlayRunnable(LevelAmerica4_2Activity activity, int index) {
		this.activity=activity;
		this.index=index;
	}

	@Override
	public void run() {
		activity.seekDone=true;
		activity.setCirclePlay(index);
	}

}
