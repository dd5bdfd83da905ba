/*
 * Sleeps for the given delay, then sends message 1 to the activity's handler. An interrupted sleep
 * drops the message, and because the sleep blocks, this belongs on a worker thread.
 */
package com.renlavex.raz.activity_game;

class LevelAaGame3DelayedFinish implements Runnable {
	final LevelAaGame3Activity activity;
	private final long delayMillis;

	LevelAaGame3DelayedFinish(LevelAaGame3Activity context, long delayMillis) {
		activity = context;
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
