/*
 * Sleeps delayMillis on the running thread, then sends an empty message with code what to
 * GameStar8To1Activity's handler. If interrupted, it prints the trace and sends nothing.
 */
package com.renlavex.raz.game_star;

class GameStar8To1DelayedMessage implements Runnable {

	final GameStar8To1Activity activity;
	private final long delayMillis;
	private final int what;

	GameStar8To1DelayedMessage(GameStar8To1Activity mainActivity, long delayMillis, int what) {
		this.activity = mainActivity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			// 创建message对象
			activity.handler.sendMessage(activity.handler
					.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
