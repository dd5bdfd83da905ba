/*
 * Snapshots clickCount, clears busy after 0.5 s, posts message 0 after 1 s more if no new click
 * came, and starts the finish sequence after another 0.5 s.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsTheCountTask implements Runnable {
	final SightWordsTheActivity activity;

	SightWordsTheCountTask(SightWordsTheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int myClickCount = activity.clickCount;
		try {

			Thread.sleep(500);
			activity.busy = false;
			Thread.sleep(1000);
			if (myClickCount == activity.clickCount) {
				activity.handler.sendMessage(activity.handler.obtainMessage(0, myClickCount));
			}
			Thread.sleep(500);

			// Four or more clicks by then start the finish sequence; an interrupt anywhere above
			// skips this check.
			if (activity.clickCount >= 4) {
				activity.runFinishSequence();
			}

		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

	}
};
