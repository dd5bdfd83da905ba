package com.renlavex.raz.ebook.activity;

import android.os.Handler;

/**
 * A sight-word screen's next step: waits, then sends the screen's handler a message. An interrupt
 * cuts the wait short, but the message is still sent.
 */
class SightWordsDelayedMessage implements Runnable {
	private final Handler handler;
	private final int what;
	private final long millis;

	SightWordsDelayedMessage(Handler handler, int what, long millis) {
		this.handler = handler;
		this.what = what;
		this.millis = millis;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.sendMessage(handler.obtainMessage(what));
	}
}
