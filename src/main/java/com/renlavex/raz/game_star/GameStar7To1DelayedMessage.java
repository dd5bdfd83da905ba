/*
 * Sleeps for delayMillis on whichever thread runs it, then sends an empty message with code what
 * to GameStar7To1Activity's handler. If the sleep is interrupted, the stack trace is printed and
 * no message is sent.
 */
package com.renlavex.raz.game_star;

class GameStar7To1DelayedMessage implements Runnable {
	final GameStar7To1Activity activity;
	private final long delayMillis;
	private final int what;

	GameStar7To1DelayedMessage(GameStar7To1Activity mainActivity, long delayMillis, int what) {
		this.activity = mainActivity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
