/*
 * Sets running on the level 3_0 activity before it runs its circle play for the stored number, so
 * the flag is already true during setCirclePlay.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope30CirclePlayRunnable implements Runnable {

	final LevelEurope3_0Activity activity;
	private final int number;

	LevelEurope30CirclePlayRunnable(LevelEurope3_0Activity activity, int number) {
		super();
		this.activity = activity;
		this.number = number;
	}

	public void run() {
		activity.running = true;
		activity.setCirclePlay(number);
	}
}
