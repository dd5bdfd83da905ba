/*
 * After a 1000 ms sleep, sends message 4, which praises, seeks the next segment, hides the choices
 * and advances the word counter.
 */
package com.renlavex.raz.activity_ep;

class Europe5_1DelayedMessage4Task implements Runnable {
	final LevelEurope5_1Activity activity;

	Europe5_1DelayedMessage4Task(LevelEurope5_1Activity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
