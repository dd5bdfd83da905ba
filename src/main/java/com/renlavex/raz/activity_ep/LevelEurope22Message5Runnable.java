/*
 * After one second, posts message 5, which plays the good-answer sound, and then clears
 * clickLocked. An interrupt leaves clickLocked unchanged and sends nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope22Message5Runnable implements Runnable {

	final LevelEurope2_2Activity activity;

	LevelEurope22Message5Runnable(LevelEurope2_2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.messageHandler
					.sendMessage(activity.messageHandler
							.obtainMessage(5));
			activity.clickLocked = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
