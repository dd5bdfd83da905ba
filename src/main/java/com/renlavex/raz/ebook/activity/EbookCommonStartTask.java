/*
 * Runs on a worker thread: after half a second it posts message 4 to the activity's pageHandler
 * and then sets clickable to true.
 */
package com.renlavex.raz.ebook.activity;

class EbookCommonStartTask implements Runnable {
	final EbookCommonActivity activity;

	EbookCommonStartTask(EbookCommonActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// An interrupt during the sleep skips both the message and the clickable update.
		try {
			Thread.sleep(500);
			activity.pageHandler.sendMessage(activity.pageHandler
					.obtainMessage(4));
			activity.clickable = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
