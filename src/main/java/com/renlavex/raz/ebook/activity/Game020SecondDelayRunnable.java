/*
 * Blocks the running thread for one second, then sends what 1, which makes the handler move to the
 * next item or, after the fourth item, to the finish screen.
 */
package com.renlavex.raz.ebook.activity;

class Game020SecondDelayRunnable implements Runnable {

	final EbookGame020Activity activity;

	Game020SecondDelayRunnable(EbookGame020Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
