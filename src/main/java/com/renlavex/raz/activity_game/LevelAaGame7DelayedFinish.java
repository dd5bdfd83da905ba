/*
 * Sleeps for the given delay, then sends message 3, which LevelAaGame7Handler treats as finish. An
 * interrupted sleep drops the message.
 */
package com.renlavex.raz.activity_game;

class LevelAaGame7DelayedFinish implements Runnable {
	LevelAaGame7Activity activity;
	private final long delayMillis;

	LevelAaGame7DelayedFinish(LevelAaGame7Activity activity, long delayMillis) {
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
