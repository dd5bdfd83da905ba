/*
 * Sleeps 500 ms, then posts message 8, which makes the handler seek to column 3 of the current
 * segment's timeAsia4_2 row.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia4_2DelayedSkipMessageTask implements Runnable {

	final LevelAsia4_2Activity activity;

	LevelAsia4_2DelayedSkipMessageTask(LevelAsia4_2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500L);
			activity.handler.sendMessage(activity.handler.obtainMessage(8));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
