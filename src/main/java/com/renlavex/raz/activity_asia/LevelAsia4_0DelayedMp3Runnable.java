/*
 * Sleeps for the given delay on whatever thread runs it, then, only when stage is 1, asks the
 * activity to play clip 7 of the Asia 4_0 set.
 */
package com.renlavex.raz.activity_asia;

import com.renlavex.raz.utils.MediaCommon;

class LevelAsia4_0DelayedMp3Runnable implements Runnable {

	final LevelAsia4_0Activity activity;
	private final long delayMillis;
	private final int stage;

	LevelAsia4_0DelayedMp3Runnable(LevelAsia4_0Activity activity, long delayMillis, int stage) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.stage = stage;
	}

	@Override
	public void run() {
		try {
			// Blocks the running thread for the whole delay; an interrupt skips the clip and only
			// prints the stack trace.
			Thread.sleep(delayMillis);
			if (stage == 1) {
				activity.playEffect(MediaCommon.getAsia4_0Mp3(7));
			}
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
