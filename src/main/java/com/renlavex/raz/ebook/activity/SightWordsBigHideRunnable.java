/*
 * Takes a snapshot of clickedCount, unlocks clicks after 500 ms, waits one more second, then asks
 * the handler to hide the sentence only if no click changed the count.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsBigHideRunnable implements Runnable {

	final SightWordsBigActivity activity;

	SightWordsBigHideRunnable(SightWordsBigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int check = activity.clickedCount;
		try {
			Thread.sleep(500);
			activity.clickLocked = false;
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The handler compares the token again, because a click can land after this send.
		if (check == activity.clickedCount) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					check));
		}
	}
}
