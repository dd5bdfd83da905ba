/*
 * Sleeps shortDelay milliseconds on the calling thread, then posts message 3 to the activity's
 * handler; an interrupt prints a stack trace and posts nothing.
 */
package com.renlavex.raz.activity_medal;

class DelayedShowRunnable implements Runnable {
	final RandomGoldEbookFinishActivity activity;

	DelayedShowRunnable(RandomGoldEbookFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(activity.shortDelay);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
