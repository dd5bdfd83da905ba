/*
 * Sleeps delayMillis, then sends message what to GameStar8To2Activity's handler with the boxed
 * flag as obj, which the handler must cast to Boolean. An interrupt prints the trace and skips
 * sending.
 */
package com.renlavex.raz.game_star;

class GameStar8To2DelayedFlagMessage implements Runnable {
	final GameStar8To2Activity activity;
	private final long delayMillis;
	private final int what;
	private final boolean flag;

	GameStar8To2DelayedFlagMessage(GameStar8To2Activity mainActivity, long delayMillis, int what, boolean flag) {
		this.activity = mainActivity;
		this.delayMillis = delayMillis;
		this.what = what;
		this.flag = flag;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(what, flag));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
