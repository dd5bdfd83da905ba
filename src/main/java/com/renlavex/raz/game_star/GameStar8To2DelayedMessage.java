/*
 * Sleeps delayMillis, then sends an empty message with code what to GameStar8To2Activity's
 * handler, unlike the flag variant that attaches a Boolean. An interrupt prints the trace and
 * sends nothing.
 */
package com.renlavex.raz.game_star;

class GameStar8To2DelayedMessage implements Runnable {
	final GameStar8To2Activity activity;
	private final long delayMillis;
	private final int what;

	GameStar8To2DelayedMessage(GameStar8To2Activity mainActivity, long delayMillis, int what) {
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
