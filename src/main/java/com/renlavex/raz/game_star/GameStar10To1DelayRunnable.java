/*
 * Waits the given milliseconds on whatever thread runs it, then sends a message carrying only the
 * stored code to the activity's handler.
 */
package com.renlavex.raz.game_star;

class GameStar10To1DelayRunnable implements Runnable {

	final GameStar10To1Activity activity;

	private final long delayMillis;

	private final int what;

	GameStar10To1DelayRunnable(GameStar10To1Activity activity, long delayMillis, int what) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	@Override
	public void run() {

		try {

			Thread.sleep(delayMillis);

			activity.handler.sendMessage(activity.handler.obtainMessage(what));

		} catch (InterruptedException e) {

			// If the thread is interrupted during the sleep, no message is sent and the delayed
			// step never runs.
			e.printStackTrace();

		}
	}

};
