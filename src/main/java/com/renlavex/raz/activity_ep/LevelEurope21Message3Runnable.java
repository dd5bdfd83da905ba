/*
 * Waits 500 ms on its own thread, then posts message 3, on which the activity's handler shows the
 * answer options. An interrupt sends nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope21Message3Runnable implements Runnable {

	final LevelEurope2_1Activity activity;

	LevelEurope21Message3Runnable(LevelEurope2_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
