/*
 * After 1.8 s on a worker thread, sets clickable, turns off clicks on the four picture views and
 * posts message 0 to the handler.
 */
package com.renlavex.raz.ebook.activity;

class EbookGame003ClickTask implements Runnable {
	final EbookGame003Activity activity;

	EbookGame003ClickTask(EbookGame003Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// An interrupt here skips every step below, so the views stay clickable and no message
			// is sent.
			Thread.sleep(1800);
			activity.clickable = true;
			activity.swimsuitImage.setClickable(false);
			activity.sunshineImage.setClickable(false);
			activity.summerImage.setClickable(false);
			activity.flowersImage.setClickable(false);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
