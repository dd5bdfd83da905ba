package com.renlavex.raz.ebook.activity;

class SightWordsBaseStudyAdvanceRunnable implements Runnable {

	final SightWordsBaseStudyActivity activity;

	SightWordsBaseStudyAdvanceRunnable(SightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The pointer stays hidden while the word plays; 1.5 s later message 0 shows it again
			// if fewer than three taps were made.
			Thread.sleep(1500);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
