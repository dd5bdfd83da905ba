/*
 * Blocks the running thread for 2000 ms, then sends what-code 5 to the activity's pageHandler; an
 * interrupt prints a stack trace and sends nothing.
 */
package com.renlavex.raz.ebook.activity;

class EbookCommonDelayRunnable implements Runnable {

	final EbookCommonActivity activity;

	EbookCommonDelayRunnable(EbookCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.pageHandler.sendMessage(activity.pageHandler
					.obtainMessage(5));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
