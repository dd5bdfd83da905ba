/*
 * Sleeps for the given delay, then posts a message with the code given at construction to the
 * activity's handler; an interrupt drops the message.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia4_1DelayedMessageWhatTask implements Runnable {

	final LevelAsia4_1Activity activity;
	private final long delayMillis;
	private final int messageWhat;

	LevelAsia4_1DelayedMessageWhatTask(LevelAsia4_1Activity activity, long delayMillis, int messageWhat) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			// The code is sent bare, with no obj, so it suits cases that need no token, such as 10
			// or 13.
			activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
