/*
 * Blocks the running thread for one second, then clears clickLocked so taps are accepted again; if
 * interrupted, the lock stays set.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsCarResetRunnable implements Runnable {

	final SightWordsCarActivity activity;

	SightWordsCarResetRunnable(SightWordsCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.clickLocked = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
