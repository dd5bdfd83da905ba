/*
 * After half a second clears the activity's busy flag; an interrupt leaves it set.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsSelectResetTask implements Runnable {
	final SightWordsSelectActivity activity;

	SightWordsSelectResetTask(SightWordsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.busy = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
