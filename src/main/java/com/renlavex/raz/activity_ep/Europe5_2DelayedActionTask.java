/*
 * Sleeps for the given delay on the thread running it, then calls playEffect directly instead of
 * through the handler.
 */
package com.renlavex.raz.activity_ep;

class Europe5_2DelayedActionTask implements Runnable {
	final LevelEurope5_2Activity activity;
	private final long delayMillis;

	Europe5_2DelayedActionTask(LevelEurope5_2Activity owner, long delay) {
		activity = owner;
		delayMillis = delay;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.playEffect();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
