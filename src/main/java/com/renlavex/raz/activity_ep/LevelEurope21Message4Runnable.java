/*
 * Waits one second, then posts message 4, on which the activity's handler scores a correct answer
 * and shows the new count. An interrupt sends nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope21Message4Runnable implements Runnable {

	final LevelEurope2_1Activity activity;

	LevelEurope21Message4Runnable(LevelEurope2_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler
					.sendMessage(activity.handler
							.obtainMessage(4));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
