package com.renlavex.raz.ebook.activity;

class SightWordsReview3ResetTask implements Runnable {
	final SightWordsReview3Activity activity;

	SightWordsReview3ResetTask(SightWordsReview3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			// background_change clears 500 ms later; an interrupt leaves it unchanged.
			activity.background_change = false;

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
