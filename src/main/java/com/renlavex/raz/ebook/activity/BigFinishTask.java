package com.renlavex.raz.ebook.activity;

class BigFinishTask implements Runnable {
	final SightWordsBigActivity activity;

	BigFinishTask(SightWordsBigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 2.5 s after the last answer, then message 3 opens the finish screen. An
			// interrupt cuts the wait short, but message 3 is still sent.
			Thread.sleep(2500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
	}
}
