/*
 * Plays sound 3 of the America4_2 set through playEffect on the running thread and blocks delay
 * milliseconds. It then posts 11 so the handler plays the voice word.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica42SecondVoiceDelayRunnable implements Runnable {
	final LevelAmerica4_2Activity activity;
	private final long delay;

	LevelAmerica42SecondVoiceDelayRunnable(LevelAmerica4_2Activity activity, long delay) {
		this.activity=activity;
		this.delay=delay;
	}

	@Override
	public void run() {
		try{
			activity.playEffect(MediaCommon.getAmerica4_2Mp3(3));
			Thread.sleep(delay);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(11));
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}

}
