/*
 * Plays the first sound, blocks the running thread for 2500 ms, then plays the second sound; an
 * interrupt cuts the wait short, but the second sound still plays.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsBigSoundRunnable implements Runnable {

	final SightWordsBigActivity activity;

	SightWordsBigSoundRunnable(SightWordsBigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.playSound(MediaCommon.getSightwordsTishiMp3(0));
		try {
			Thread.sleep(2500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.playSound(MediaCommon.getSightwords01Mp3(6));
	}
}
