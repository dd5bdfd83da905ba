package com.renlavex.raz.ebook.activity;

class SightWordsReview3DelayTask implements Runnable {
	final SightWordsReview3Activity activity;

	SightWordsReview3DelayTask(SightWordsReview3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 1 s after the last sentence, then message 3 opens the finish screen.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
	}
}
