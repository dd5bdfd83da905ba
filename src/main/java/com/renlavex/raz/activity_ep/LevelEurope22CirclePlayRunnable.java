/*
 * Sets playbackReady on the level 2_2 activity before it runs its circle play for the stored
 * number, so the flag is already true during that call.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope22CirclePlayRunnable implements Runnable {

	final LevelEurope2_2Activity activity;
	private final int number;

	LevelEurope22CirclePlayRunnable(LevelEurope2_2Activity activity, int number) {
		super();
		this.activity = activity;
		this.number = number;
	}

	public void run() {
		activity.playbackReady = true;
		activity.setCirclePlay(number);
	}
}
