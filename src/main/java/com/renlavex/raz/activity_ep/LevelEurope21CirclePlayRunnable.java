/*
 * Marks the activity as playing before it runs its circle play for the stored number, so the flag
 * is already true during setCirclePlay.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope21CirclePlayRunnable implements Runnable {

	final LevelEurope2_1Activity activity;
	private final int number;

	LevelEurope21CirclePlayRunnable(LevelEurope2_1Activity activity, int number) {
		super();
		this.activity = activity;
		this.number = number;
	}

	public void run() {
		activity.playing = true;
		activity.setCirclePlay(number);
	}
}
