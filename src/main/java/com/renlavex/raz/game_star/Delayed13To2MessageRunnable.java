/*
 * Sleeps the calling thread for delayMillis, then sends an empty message with the given code to
 * the 13-2 activity's handler.
 */
package com.renlavex.raz.game_star;

/**
 * Delays a no-arg message by {@code delayMillis} ms before dispatching it.
 */
class Delayed13To2MessageRunnable implements Runnable {

	final GameStar13To2Activity activity;
	private final long delayMillis;
	private final int what;

	Delayed13To2MessageRunnable(GameStar13To2Activity activity, long delayMillis, int what) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (InterruptedException e) {
			// An interrupted sleep drops the message; only a stack trace is printed.
			e.printStackTrace();
		}
	}
}
