/*
 * Snapshots clickCount, clears busy after 0.5 s, then after 1 s more posts message 0 carrying the
 * snapshot only if no later click changed the count.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsThe678CountTask implements Runnable {
	final SightWordsThe678Activity activity;

	SightWordsThe678CountTask(SightWordsThe678Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int myClickCount = activity.clickCount;
		try {

			Thread.sleep(500);
			activity.busy = false;
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		// Example: snapshot 2 but clickCount now 3 means a newer click took over, so this task
		// sends nothing.
		if (myClickCount == activity.clickCount) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0, myClickCount));
		}
	}
};
