/*
 * Blocks the running thread for 400 ms, then sends what 0 to the activity's handler, which calls
 * onItemArrived on the handler's thread.
 */
package com.renlavex.raz.ebook.activity;

class Game019DelayRunnable implements Runnable {

	final EbookGame019Activity activity;

	Game019DelayRunnable(EbookGame019Activity activity) {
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
