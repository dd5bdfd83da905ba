/*
 * Sleeps 500 ms on the thread that runs it, then lets the activity accept answers again. An
 * interrupt leaves canAnswer unchanged.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope21EnableClickRunnable implements Runnable {

	final LevelEurope2_1Activity activity;

	LevelEurope21EnableClickRunnable(LevelEurope2_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.canAnswer = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
