/*
 * After a two-second sleep, sends message 9 carrying the index to the MagicGame1Activity handler.
 * An interrupt during the sleep drops the message.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame1DelayedHitRunnable implements Runnable {
	final MagicGame1Activity activity;
	private final int index;

	MagicGame1DelayedHitRunnable(MagicGame1Activity activity,int index) {
		this.activity = activity;
		this.index = index;
	}

	public void run() {
		try {
			Thread.sleep(2000L);
			activity.handler.sendMessage(activity.handler.obtainMessage(9,
					Integer.valueOf(this.index)));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
