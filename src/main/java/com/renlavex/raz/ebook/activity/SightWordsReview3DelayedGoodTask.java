/*
 * Sleeps one second on a worker thread, then posts message 1 to the activity's handler; an
 * interrupt drops the message.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsReview3DelayedGoodTask implements Runnable {
	final SightWordsReview3Activity activity;

	SightWordsReview3DelayedGoodTask(SightWordsReview3Activity activity) {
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
