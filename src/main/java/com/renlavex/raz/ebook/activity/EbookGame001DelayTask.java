/*
 * Sleeps 400 ms on a worker thread, then posts message 0 to the activity's handler; an interrupt
 * during the sleep drops the message.
 */
package com.renlavex.raz.ebook.activity;

class EbookGame001DelayTask implements Runnable {
	final EbookGame001Activity activity;

	EbookGame001DelayTask(EbookGame001Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(400);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
