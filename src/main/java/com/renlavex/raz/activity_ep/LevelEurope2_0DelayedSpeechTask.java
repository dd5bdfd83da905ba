/*
 * Waits delayMs, plays the sound at path directly, then sends message 2 so the handler hides the
 * second layout; a negative delay makes Thread.sleep throw IllegalArgumentException.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope2_0DelayedSpeechTask implements Runnable{
	final LevelEurope2_0Activity activity;
	
	LevelEurope2_0DelayedSpeechTask(LevelEurope2_0Activity activity,int delayMs,String path){
		this.activity = activity;
		this.delayMs = delayMs;
		this.path = path;
	}

	private final int delayMs;
	private final String path;
	
	public void run(){
		try {
			Thread.sleep(delayMs);
			activity.playSoundEffect(path);
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
