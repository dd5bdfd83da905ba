/*
 * After 800 ms sets the activity's clickable flag back to true; an interrupt leaves it unchanged.
 */
package com.renlavex.raz.ebook.activity;

class EbookGame003FlagTask implements Runnable {
	final EbookGame003Activity activity;

	EbookGame003FlagTask(EbookGame003Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			activity.clickable = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
