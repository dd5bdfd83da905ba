/*
 * Sleeps the given number of milliseconds, then sends message 5 so the handler runs playAllBtn; an
 * interrupt drops the message.
 */
package com.renlavex.raz.activity_ep;

class Europe5_2DelayedMessage5Task implements Runnable {
	final LevelEurope5_2Activity activity;
	private final long delayMillis;

	Europe5_2DelayedMessage5Task(LevelEurope5_2Activity owner, long delay) {
		activity = owner;
		delayMillis = delay;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(5));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
