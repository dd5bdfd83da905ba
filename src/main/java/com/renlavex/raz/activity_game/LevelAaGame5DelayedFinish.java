/*
 * Sleeps for the given delay, then sends message 1 to the activity's handler. An interrupted sleep
 * drops the message, and because the sleep blocks, this belongs on a worker thread.
 */
package com.renlavex.raz.activity_game;

class LevelAaGame5DelayedFinish implements Runnable {
	LevelAaGame5Activity activity;

	private final long delayMillis;

	LevelAaGame5DelayedFinish(LevelAaGame5Activity context, long delayMillis) {
		this.activity = context;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
