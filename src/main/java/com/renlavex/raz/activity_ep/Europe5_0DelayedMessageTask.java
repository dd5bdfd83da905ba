/*
 * Sleeps 1400 ms on the thread that runs it, then sends message 3 so the handler redraws the
 * counter; an interrupt skips the message.
 */
package com.renlavex.raz.activity_ep;

class Europe5_0DelayedMessageTask implements Runnable {
	final LevelEurope5_0Activity activity;

	Europe5_0DelayedMessageTask(LevelEurope5_0Activity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1400);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
