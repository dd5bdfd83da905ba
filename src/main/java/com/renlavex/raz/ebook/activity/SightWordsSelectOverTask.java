package com.renlavex.raz.ebook.activity;

class SightWordsSelectOverTask implements Runnable {
	final SightWordsSelectActivity activity;

	SightWordsSelectOverTask(SightWordsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 2.5 s after the last round, then message 3 opens the finish screen.
			Thread.sleep(2500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
	}
}
