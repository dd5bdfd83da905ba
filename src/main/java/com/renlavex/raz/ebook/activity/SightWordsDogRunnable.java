/*
 * After a tap, waits one second, unlocks taps and raises spareInt3, waits 500 ms, sends the count
 * as a hide token, then after 1.5 s more sends what 5 if the count is 5.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsDogRunnable implements Runnable {

	final SightWordsDogActivity activity;

	SightWordsDogRunnable(SightWordsDogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.clickLocked = false;
			activity.spareInt3++;
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int check = activity.spareInt3;
		if (check == activity.spareInt3) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					check));
		}
		try {
			Thread.sleep(1500);
			// Example: the fifth run raises spareInt3 to 5; if it is still 5 after 1.5 s, the
			// handler shows page 2.
			if (activity.spareInt3 == 5) {
				activity.handler
						.sendMessage(activity.handler.obtainMessage(5));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
