/*
 * Holds the splash screen for three seconds, then posts message 0 so OpeningHandler moves on to
 * planet selection. If the thread is interrupted, no message is sent.
 */
package com.renlavex.raz;

class SplashDelayRunnable implements Runnable {
	
	final OpeningAnimationActivity activity;
	
	SplashDelayRunnable(OpeningAnimationActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		try {
			Thread.sleep(3000);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
