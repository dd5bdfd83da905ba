/*
 * Waits three seconds on its own thread, then asks the fragment's handler either to reshuffle the
 * board (message 3, flag true) or to finish the game (message 2, flag false).
 */
package com.renlavex.raz.ebook_b.activity;

class DelayedRestartTask implements Runnable {
	final YouCanGoFragment	fragment;
	private final boolean	restart;

	DelayedRestartTask(YouCanGoFragment youCanGoFragment, boolean restart) {
		fragment = youCanGoFragment;
		this.restart = restart;
	}

	public void run() {
		try {
			Thread.sleep(3000);
			if (restart) {
				fragment.handler.sendMessage(fragment.handler.obtainMessage(3));
			} else {
				fragment.handler.sendMessage(fragment.handler.obtainMessage(2));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
