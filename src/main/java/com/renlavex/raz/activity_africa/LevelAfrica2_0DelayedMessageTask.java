/*
 * Background Runnable that sleeps for the given milliseconds, then posts a message of the given
 * type to the level 2_0 activity's handler.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica2_0DelayedMessageTask implements Runnable {
	final LevelAfrica2_0Activity activity;
	private final long delayMessageMillis;
	private final int messageType;

	LevelAfrica2_0DelayedMessageTask(LevelAfrica2_0Activity activity, long d,int i) {
		this.activity = activity;
		delayMessageMillis = d;
		messageType = i;
	}

	public void run() {
		try {
			Thread.sleep(delayMessageMillis);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(messageType));

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
