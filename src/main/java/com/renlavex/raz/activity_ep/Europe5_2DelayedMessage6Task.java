/*
 * After 1000 ms, sends message 6 so playFuxiGood runs, then clears isEffectScene; an interrupt
 * leaves the flag set.
 */
package com.renlavex.raz.activity_ep;

class Europe5_2DelayedMessage6Task implements Runnable {
	final LevelEurope5_2Activity activity;

	Europe5_2DelayedMessage6Task(LevelEurope5_2Activity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(6));
			activity.isEffectScene = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
