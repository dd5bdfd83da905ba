/*
 * After a blocking half-second pause, sends message 4 to the activity's UI handler and then
 * re-enables sliding; an interrupt skips both steps.
 */
package com.renlavex.raz.ebook_c.activity;

class CommonReadDelayMessageRunnable implements Runnable {
	final EbookLevelCommonReadActivity activity;

	CommonReadDelayMessageRunnable(EbookLevelCommonReadActivity activity) {
		this.activity = activity;
	}

	public void run() {

		try {
			Thread.sleep(500);
			activity.uiHandler.sendMessage(activity.uiHandler
					.obtainMessage(4));
			activity.canSlide = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
