/*
 * After 200 ms, sends message 7 so playFuxiError runs, then clears isEffectScene; an interrupt
 * skips both steps.
 */
package com.renlavex.raz.activity_ep;

class Europe5_2DelayedMessage7Task implements Runnable {
	final LevelEurope5_2Activity activity;

	Europe5_2DelayedMessage7Task(LevelEurope5_2Activity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
			activity.handler.sendMessage(activity.handler.obtainMessage(7));
			activity.isEffectScene = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
