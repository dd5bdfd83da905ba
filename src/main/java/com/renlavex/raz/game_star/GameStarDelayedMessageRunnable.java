/*
 * Sleeps delayMillis on the calling thread, then posts an empty message what to the activity
 * handler. An interrupt prints the trace and sends nothing.
 */
package com.renlavex.raz.game_star;

class GameStarDelayedMessageRunnable implements Runnable {
	private final GameStarActivity activity;
	private final long delayMillis;
	private final int what;

	GameStarDelayedMessageRunnable(GameStarActivity activity, long delayMillis, int what) {
		this.activity = activity;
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
