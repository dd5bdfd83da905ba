/*
 * After a one-second wait raises pendingCount, clears busy, posts message 0 with the count, and
 * after 1.5 s more posts message 5 when the count reaches 5.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsWeCounterTask implements Runnable{
	
	
	final SightWordsWeActivity activity;
	SightWordsWeCounterTask(SightWordsWeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {

			Thread.sleep(1000);
			// The count rises only if the first sleep finished; an interrupt here leaves it
			// unchanged.
			activity.pendingCount++;

			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// busy clears even when the sleeps were interrupted.
		activity.busy = false;

		int now = activity.pendingCount;
		if (now == activity.pendingCount) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0, now));
		}

		try {

			Thread.sleep(1500);

			// Only a count of exactly 5 posts message 5; any other count posts nothing.
			if (activity.pendingCount == 5) {
				activity.handler.sendMessage(activity.handler.obtainMessage(5));
			}

		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
};
