/*
 * Drives one timed round on a worker thread: message 5 after 1.2 s, message 7 after 1.6 s more,
 * then message 6 after a further 2 s.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsReview3TimingTask implements Runnable {
	final SightWordsReview3Activity activity;

	SightWordsReview3TimingTask(SightWordsReview3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1200);
			activity.handler.sendMessage(activity.handler.obtainMessage(5));
			Thread.sleep(1600);
			activity.handler.sendMessage(activity.handler.obtainMessage(7));
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Sits outside the try, so message 6 is sent even when an interrupt cut the waits short.
		activity.handler.sendMessage(activity.handler.obtainMessage(6));
	}
};
