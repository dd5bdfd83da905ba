/*
 * Sleeps for the given delay, then posts message 10, which makes the activity's handler play the
 * feedback sound; an interrupt drops the message.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia4_2DelayedMessageTask implements Runnable {

	final LevelAsia4_2Activity activity;
	private final long delayMillis;

	LevelAsia4_2DelayedMessageTask(LevelAsia4_2Activity activity, long delayMillis) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			// Sending through the handler runs the feedback on the handler's thread, not on this
			// sleeping one.
			activity.handler.sendMessage(activity.handler.obtainMessage(10));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
