/*
 * Runs a two-step answer feedback on its own thread. After 800 ms it posts message 6 with the
 * check point, which plays a sound and shows a gem picture for point 1 or 2. After another 800 ms
 * it posts message 2, which re-enables clicks and updates the counter. An interrupt during either
 * sleep stops the rest.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope30FeedbackRunnable implements Runnable {

	final LevelEurope3_0Activity activity;
	private final int checkPoint;

	LevelEurope30FeedbackRunnable(LevelEurope3_0Activity activity, int checkPoint) {
		super();
		this.activity = activity;
		this.checkPoint = checkPoint;
	}

	public void run() {
		try {
			Thread.sleep(800);
			activity.handler
					.sendMessage(activity.handler
							.obtainMessage(
									6,
									checkPoint));
			Thread.sleep(800);
			activity.handler
					.sendMessage(activity.handler
							.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
