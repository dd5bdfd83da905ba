/*
 * Sleeps delayMillis, then sends message what to GameStar9To1Activity's handler. An interrupt
 * prints the trace and sends nothing.
 */
package com.renlavex.raz.game_star;

class GameStar9To1DelayedMessage implements Runnable {

	final GameStar9To1Activity activity;
	private final long delayMillis;
	private final int what;

	GameStar9To1DelayedMessage(GameStar9To1Activity mainActivity, long delayMillis, int what) {
		this.activity = mainActivity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			// Code 2 always carries true as obj because GameStar9To1Handler casts obj to Boolean
			// for that code; other codes carry no payload.
			if (what == 2) {
				activity.handler.sendMessage(activity.handler.obtainMessage(
						what, true));
			} else {
				activity.handler.sendMessage(activity.handler
						.obtainMessage(what));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
