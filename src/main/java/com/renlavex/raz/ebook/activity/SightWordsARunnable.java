package com.renlavex.raz.ebook.activity;

class SightWordsARunnable implements Runnable {

	final SightWordsATheActivity activity;

	SightWordsARunnable(SightWordsATheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Snapshot of index; a change during the 1.5 s wait skips hiding the sentence.
		int check = activity.index;
		try {
			Thread.sleep(500);
			activity.isClick = false;
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (check == activity.index) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					check));
		}
	}
}
