/*
 * Starts sound 2 of the America3_2 set through playSfx on the running thread and blocks for delay
 * milliseconds. It then posts message 10 so the handler plays the question sound.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica32VoiceDelayRunnable implements Runnable {
	final LevelAmerica3_2Activity activity;
	private final long delay;

	LevelAmerica32VoiceDelayRunnable(LevelAmerica3_2Activity activity, long delay) {
		this.activity=activity;
		this.delay=delay;
	}

	@Override
	public void run() {
		try {
			activity.playSfx(MediaCommon.getAmerica3_2Mp3(2));
			Thread.sleep(delay);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(10));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
