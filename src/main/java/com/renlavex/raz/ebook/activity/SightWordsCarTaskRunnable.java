/*
 * Runs after a correct tap: plays a sound after 500 ms, asks the handler to hide the sentence if
 * correctCount is unchanged, then hides the tapped car, unlocks taps and may start the final
 * thread.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsCarTaskRunnable implements Runnable {

	final SightWordsCarActivity activity;
	private final int index;

	SightWordsCarTaskRunnable(SightWordsCarActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		// This snapshot is the hide token; a newer correct answer during the waits skips the hide.
		int check = activity.correctCount;
		try {
			Thread.sleep(500);
			activity.playSound(MediaCommon.getSightwords01Mp3(17));
			Thread.sleep(1000);
			if (check == activity.correctCount) {
				activity.handler.sendMessage(activity.handler.obtainMessage(0,
						check));
			}
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(1,
					index));
			activity.clickLocked = false;
			// Reads the live count, not the snapshot; an interrupt earlier in the sequence skips
			// the unlock and this check.
			if (activity.correctCount >= 2) {
				activity.startFinalThread();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
