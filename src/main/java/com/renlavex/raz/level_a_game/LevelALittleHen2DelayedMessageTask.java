/*
 * Sleeps for the given number of milliseconds, then posts the given message code to the activity's
 * handler.
 */
package com.renlavex.raz.level_a_game;

class LevelALittleHen2DelayedMessageTask implements Runnable {
	final  LevelALittleHen2Activity activity;
	LevelALittleHen2DelayedMessageTask(final LevelALittleHen2Activity activity, long m, int what) {
		this.activity = activity;
		millis = m;
		this.what = what;
	}
	/**
	 * The delay must not be negative: Thread.sleep then throws IllegalArgumentException, which the
	 * catch below does not handle. A delay of zero posts at once.
	 */
	private final long millis;
	private final int what;
	@Override
	public void run() {
		try {
			Thread.sleep(millis);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
