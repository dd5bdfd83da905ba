package com.renlavex.raz.ebook.activity;

class SightWordsARunnable implements Runnable {

	final SightWordsATheActivity activity;

	SightWordsARunnable(SightWordsATheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Snapshot of shownCount; a change during the 1.5 s wait skips hiding the sentence.
		int check = activity.shownCount;
		try {
			Thread.sleep(500);
			activity.clickLocked = false;
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (check == activity.shownCount) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					check));
		}
	}
}
