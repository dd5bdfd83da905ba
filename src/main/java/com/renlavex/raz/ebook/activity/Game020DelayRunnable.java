/*
 * Blocks the running thread for 400 ms, then sends what 0, which makes the handler return the
 * dragged item.
 */
package com.renlavex.raz.ebook.activity;

class Game020DelayRunnable implements Runnable {

	final EbookGame020Activity activity;

	Game020DelayRunnable(EbookGame020Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(400);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
