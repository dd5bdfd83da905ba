/*
 * Sleeps one second on a worker thread, then posts message 1 to the activity's handler; an
 * interrupt during the sleep drops the message.
 */
package com.renlavex.raz.ebook.activity;

class EbookGame001DelayedTask implements Runnable {
	final EbookGame001Activity activity;

	EbookGame001DelayedTask(EbookGame001Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
