/*
 * Blocks the running thread for two seconds, then plays a sound; if interrupted during the wait,
 * it prints the stack trace and plays nothing.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsCarSoundRunnable implements Runnable {

	final SightWordsCarActivity activity;

	SightWordsCarSoundRunnable(SightWordsCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.playSound(MediaCommon.getSightwords01Mp3(16));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
