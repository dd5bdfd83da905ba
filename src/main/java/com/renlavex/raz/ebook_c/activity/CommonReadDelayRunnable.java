/*
 * Re-enables page sliding after a blocking half-second pause; if the sleep is interrupted, sliding
 * stays disabled.
 */
package com.renlavex.raz.ebook_c.activity;

class CommonReadDelayRunnable implements Runnable {
	final EbookLevelCommonReadActivity activity;

	CommonReadDelayRunnable(EbookLevelCommonReadActivity activity) {
		this.activity = activity;
	}

	public void run() {

		try {
			Thread.sleep(500);
			activity.canSlide = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
