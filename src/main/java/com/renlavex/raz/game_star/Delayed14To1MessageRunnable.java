/*
 * Sleeps the running thread for delayMillis, then sends the given message code to the 14-1
 * activity's handler; an interrupt skips the send.
 */
package com.renlavex.raz.game_star;

/**
 * Delays a message by {@code delayMillis} ms; what == 2 sends {@code true}.
 */
class Delayed14To1MessageRunnable implements Runnable {

	final GameStar14To1Activity activity;
	private final long delayMillis;
	private final int what;

	Delayed14To1MessageRunnable(GameStar14To1Activity activity, long delayMillis, int what) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			// Code 2 carries Boolean true because the handler's case 2 casts msg.obj to Boolean.
			if(what == 2)
				activity.handler.sendMessage(activity.handler.obtainMessage(what, true));
			else
				activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
