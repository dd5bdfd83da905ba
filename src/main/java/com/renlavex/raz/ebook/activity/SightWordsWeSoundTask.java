/*
 * Waits one second, plays one of two sightword clips chosen by the code, waits two more seconds,
 * clears busy and posts that code to the handler.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsWeSoundTask implements Runnable {
	final SightWordsWeActivity activity;
	private final int what;

	SightWordsWeSoundTask(SightWordsWeActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			// Code 6 plays clip 21; any other code plays clip 29.
			if (what == 6) {
				activity.playSound(MediaCommon.getSightwords01Mp3(21));
			} else {
				activity.playSound(MediaCommon.getSightwords01Mp3(29));
			}
			Thread.sleep(2000);
			activity.busy = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Sits outside the try, so the code is posted even when an interrupt skipped playback or
		// the busy reset.
		activity.handler.sendMessage(activity.handler.obtainMessage(what));
	}
};
