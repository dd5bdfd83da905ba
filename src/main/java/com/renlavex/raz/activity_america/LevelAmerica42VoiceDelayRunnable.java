/*
 * Plays sound 2 of the America4_2 set through playEffect on the running thread and blocks delay
 * milliseconds. It then posts 10 so the handler plays the word sound.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica42VoiceDelayRunnable implements Runnable {
	final LevelAmerica4_2Activity activity;
	private final long delay;

	LevelAmerica42VoiceDelayRunnable(LevelAmerica4_2Activity activity, long delay) {
		this.activity=activity;
		this.delay=delay;
	}

	@Override
	public void run() {
		try {
			activity.playEffect(MediaCommon.getAmerica4_2Mp3(2));
			Thread.sleep(delay);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(10));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
