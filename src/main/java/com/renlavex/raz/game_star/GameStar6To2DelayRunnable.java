/*
 * Sleeps for the given delay off the main thread, then sends a bare message with the stored code
 * to the activity's handler.
 */
package com.renlavex.raz.game_star;

class GameStar6To2DelayRunnable implements Runnable {

	final GameStar6To2Activity activity;

	private final long delayMillis;

	private final int what;

	GameStar6To2DelayRunnable(GameStar6To2Activity activity, long delayMillis, int what) {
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

			// An interrupt during the sleep skips the send.
			e.printStackTrace();

		}
	}

};
