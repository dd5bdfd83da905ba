/*
 * After one second, posts message 6, which plays the error sound, and only then clears
 * clickLocked. An interrupt leaves clickLocked unchanged and sends nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope22Message6Runnable implements Runnable {

	final LevelEurope2_2Activity activity;

	LevelEurope22Message6Runnable(LevelEurope2_2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.messageHandler
					.sendMessage(activity.messageHandler
							.obtainMessage(6));
			activity.clickLocked = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
