/*
 * Sleeps 500 ms, then posts message 4, which makes the handler remove the first panel from layout;
 * an interrupt drops the message.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia5_0DelayedMessageTask implements Runnable {

	final LevelAsia5_0Activity activity;

	LevelAsia5_0DelayedMessageTask(LevelAsia5_0Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500L);
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
