/*
 * Posts message 1 to the activity's handler, sleeps for longDelay milliseconds on the calling
 * thread, then posts message 2. An interrupt during the sleep prints a stack trace and skips
 * message 2.
 */
package com.renlavex.raz.activity_medal;

class AnimationRunnable implements Runnable {
	final RandomGoldEbookFinishActivity activity;

	AnimationRunnable(RandomGoldEbookFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
			Thread.sleep(activity.longDelay);
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
