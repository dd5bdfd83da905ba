package com.renlavex.raz.activity_ep;

/**
 * Allows input again after 800 ms. An interrupt leaves canClick unchanged.
 */
class LevelEurope31EnableClickRunnable implements Runnable {

	final LevelEurope3_1Activity activity;

	LevelEurope31EnableClickRunnable(LevelEurope3_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			activity.canClick = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
