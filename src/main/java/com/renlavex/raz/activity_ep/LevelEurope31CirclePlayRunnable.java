package com.renlavex.raz.activity_ep;

/**
 * Sets playVideo first, so it is already true while setCirclePlay(number) runs.
 */
class LevelEurope31CirclePlayRunnable implements Runnable {

	final LevelEurope3_1Activity activity;
	private final int number;

	LevelEurope31CirclePlayRunnable(LevelEurope3_1Activity activity, int number) {
		super();
		this.activity = activity;
		this.number = number;
	}

	public void run() {
		activity.playVideo = true;
		activity.setCirclePlay(number);
	}
}
