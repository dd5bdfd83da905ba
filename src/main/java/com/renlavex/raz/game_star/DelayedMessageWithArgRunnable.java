/*
 * Sleeps for delayMillis, then sends a message code plus one int to the 12-2 activity's handler.
 */
package com.renlavex.raz.game_star;

/**
 * Variant that carries a single integer argument.
 */
class DelayedMessageWithArgRunnable implements Runnable {

	final GameStar12To2Activity activity;
	private final long delayMillis;
	private final int what;
	private final int arg;

	DelayedMessageWithArgRunnable(GameStar12To2Activity activity, long delayMillis, int what, int arg) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
		this.arg = arg;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			// The int is boxed into msg.obj as an Integer, not arg1, so receivers cast obj, as the
			// handler's case 15 does.
			activity.handler.sendMessage(activity.handler.obtainMessage(what, arg));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
