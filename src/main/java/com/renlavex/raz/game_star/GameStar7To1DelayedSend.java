/*
 * Blocks the running thread for delayMillis and then posts message code what to
 * GameStar7To1Activity's handler. An interrupted sleep prints its trace and drops the message.
 */
package com.renlavex.raz.game_star;

class GameStar7To1DelayedSend implements Runnable {
	final GameStar7To1Activity activity;
	private final long delayMillis;
	private final int what;

	GameStar7To1DelayedSend(GameStar7To1Activity mainActivity, long delayMillis, int what) {
		this.activity = mainActivity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
