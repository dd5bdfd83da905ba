/*
 * Waits one second on its own thread, then posts a what-0 message to the book fragment's handler.
 */
package com.renlavex.raz.colorgame;

class DelayRunnable implements Runnable {

	final BookGameFragment owner;

	DelayRunnable(BookGameFragment fragment) {
		owner = fragment;
	}

	public void run() {
		try {
			Thread.sleep(1000L);
			owner.handler.sendMessage(owner.handler.obtainMessage(0));
			return;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
