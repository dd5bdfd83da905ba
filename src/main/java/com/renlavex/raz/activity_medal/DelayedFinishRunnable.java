/*
 * Sleeps three seconds, then posts message 0 to the activity's handler; any exception, including
 * an interrupt, drops the message silently.
 */
package com.renlavex.raz.activity_medal;

class DelayedFinishRunnable implements Runnable {
	final RandomGoldEbookFinishActivity activity;

	DelayedFinishRunnable(RandomGoldEbookFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (Exception e) {
		}
	}

}
