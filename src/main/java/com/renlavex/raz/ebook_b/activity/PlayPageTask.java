package com.renlavex.raz.ebook_b.activity;

class PlayPageTask implements Runnable {
	final EbookLevelBCommonActivity	owner;
	private final int				token;

	PlayPageTask(EbookLevelBCommonActivity activity, int playToken) {
		owner = activity;
		token = playToken;
	}

	public void run() {
		// Polls the page on this worker thread; the page change reaches the UI thread as message 1.
		owner.setCirclePlay(token);
	}
}
