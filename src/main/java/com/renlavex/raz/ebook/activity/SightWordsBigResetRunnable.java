/*
 * Blocks the running thread for 500 ms, then clears clickLocked so taps are accepted again; if
 * interrupted, the lock stays set.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsBigResetRunnable implements Runnable {

	final SightWordsBigActivity activity;

	SightWordsBigResetRunnable(SightWordsBigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.clickLocked = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
