/*
 * Sleeps for the given delay, then posts message 10 to the activity's handler, which plays the
 * prompt; an interrupt drops the message.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia4_1DelayedMessageTask implements Runnable {

	final LevelAsia4_1Activity activity;
	private final long delayMillis;

	LevelAsia4_1DelayedMessageTask(LevelAsia4_1Activity activity, long delayMillis) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			// Posting through the handler runs the prompt on the handler's thread rather than on
			// this sleeping one.
			activity.handler.sendMessage(activity.handler.obtainMessage(10));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
