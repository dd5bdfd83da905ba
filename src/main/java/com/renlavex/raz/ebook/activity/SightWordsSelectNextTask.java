package com.renlavex.raz.ebook.activity;

class SightWordsSelectNextTask implements Runnable {
	final SightWordsSelectActivity activity;

	SightWordsSelectNextTask(SightWordsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 2 s after a finished round, then message 0 starts the next row.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
