package com.renlavex.raz.ebook.activity;

class SightWordsReview3OverTask implements Runnable {
	final SightWordsReview3Activity activity;

	SightWordsReview3OverTask(SightWordsReview3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 2 s after the last word round, then message 8 moves to the first sentence round.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(8));
	}
}
