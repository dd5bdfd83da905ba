/*
 * Sleeps for the given number of milliseconds, then posts message 4 to messageHandler, which shows
 * the options. A negative time makes Thread.sleep throw, and an interrupt sends nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope22Message4Runnable implements Runnable {

	final LevelEurope2_2Activity activity;
	private final long time;

	LevelEurope22Message4Runnable(LevelEurope2_2Activity activity, long time) {
		super();
		this.activity = activity;
		this.time = time;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(time);
			activity.messageHandler
					.sendMessage(activity.messageHandler
							.obtainMessage(4));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
