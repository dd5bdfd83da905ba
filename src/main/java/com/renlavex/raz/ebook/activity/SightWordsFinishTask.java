package com.renlavex.raz.ebook.activity;

import android.os.Handler;

/**
 * The sight-word games' finish: waits 2.5 s after the last answer, then message 3 of the game's
 * handler opens the finish screen. An interrupt cuts the wait short, but message 3 is still sent.
 */
class SightWordsFinishTask implements Runnable {
	private final Handler handler;

	SightWordsFinishTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.sendMessage(handler.obtainMessage(3));
	}
}
