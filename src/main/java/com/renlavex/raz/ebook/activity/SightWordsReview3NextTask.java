package com.renlavex.raz.ebook.activity;

class SightWordsReview3NextTask implements Runnable {
	final SightWordsReview3Activity activity;

	SightWordsReview3NextTask(SightWordsReview3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 2 s after a finished word round, then message 0 loads the next row of tiles.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
