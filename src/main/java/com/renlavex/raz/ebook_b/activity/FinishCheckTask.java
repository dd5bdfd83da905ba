package com.renlavex.raz.ebook_b.activity;

class FinishCheckTask implements Runnable {
	final EbookLevelBCommonActivity	owner;

	FinishCheckTask(EbookLevelBCommonActivity activity) {
		owner = activity;
	}

	public void run() {
		// Runs on a worker thread, so the finish page is opened by the handler as message 5.
		owner.pageHandler.sendMessage(owner.pageHandler.obtainMessage(5));
	}
}
