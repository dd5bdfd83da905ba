/*
 * Waits two seconds on a worker thread, then sends message 11 to the MagicGame1Activity handler.
 * An interrupt during the wait skips the message.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame1DelayedEndRunnable implements Runnable {
	final MagicGame1Activity activity;

	MagicGame1DelayedEndRunnable(MagicGame1Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(2000L);
			activity.handler.sendMessage(activity.handler.obtainMessage(11));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
