/*
 * After one second, posts message 7, on which the activity's handler re-enables clicks. An
 * interrupt sends nothing and leaves clickEnabled unchanged.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope30Message7Runnable implements Runnable {

	final LevelEurope3_0Activity activity;

	LevelEurope30Message7Runnable(LevelEurope3_0Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler
					.sendMessage(activity.handler
							.obtainMessage(7));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
