/*
 * Blocks the running thread for one second, then sends what 0 to the handler, which either raises
 * the difficulty or opens the finish screen.
 */
package com.renlavex.raz.ebook.activity;

class Game018DelayRunnable implements Runnable {

	final EbookGame018Activity activity;

	Game018DelayRunnable(EbookGame018Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
