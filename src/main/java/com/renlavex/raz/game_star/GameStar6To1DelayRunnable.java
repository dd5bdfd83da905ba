/*
 * Sleeps for the given delay on a background thread, then posts the stored code to the 6-1
 * handler.
 */
package com.renlavex.raz.game_star;

class GameStar6To1DelayRunnable implements Runnable {

	final GameStar6To1Activity activity;

	private final long delayMillis;

	private final int what;

	GameStar6To1DelayRunnable(GameStar6To1Activity activity, long delayMillis, int what) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	@Override
	public void run() {

		try {

			Thread.sleep(delayMillis);

			// Code 2 always carries true, because handler code 2 casts obj to Boolean. Other codes
			// go out with no object.
			if (this.what == 2) {

				activity.handler.sendMessage(activity.handler.obtainMessage(what, true));

			} else {

				activity.handler.sendMessage(activity.handler.obtainMessage(what));
			}

		} catch (InterruptedException e) {

			e.printStackTrace();

		}
	}

};
