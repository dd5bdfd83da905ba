package com.renlavex.raz.ebook.activity;

class SightWordsBaseStudyNextRunnable implements Runnable {

	final SightWordsBaseStudyActivity activity;

	SightWordsBaseStudyNextRunnable(SightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Lets the third reading of the word finish before the word's game opens.
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.openNextActivity();
	}
}
