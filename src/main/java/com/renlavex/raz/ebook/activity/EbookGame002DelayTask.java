/*
 * Sleeps one second on a worker thread, then posts message 0 to the activity's mHandler; an
 * interrupt drops the message.
 */
package com.renlavex.raz.ebook.activity;

class EbookGame002DelayTask implements Runnable {
	final EbookGame002Activity activity;

	EbookGame002DelayTask(EbookGame002Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.mHandler.sendMessage(activity.mHandler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
