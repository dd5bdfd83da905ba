/*
 * Sleeps 500 ms on the thread running it, then sends message 3 so the handler shows the choices;
 * an interrupt skips the message.
 */
package com.renlavex.raz.activity_ep;

class Europe5_1DelayedMessage3Task implements Runnable {
	final LevelEurope5_1Activity activity;

	Europe5_1DelayedMessage3Task(LevelEurope5_1Activity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
