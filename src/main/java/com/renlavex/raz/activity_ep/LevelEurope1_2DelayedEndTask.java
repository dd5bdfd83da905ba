/*
 * Waits delayMs, then sends message 10 so the handler plays the turn sound; the handler's case 0
 * starts this task with 2500 or 1000 ms.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_2DelayedEndTask implements Runnable{
	final LevelEurope1_2Activity activity;
	
	LevelEurope1_2DelayedEndTask(LevelEurope1_2Activity activity,long delayMs){
		this.activity = activity;
		this.delayMs = delayMs;
	}

	private final long delayMs;
	public void run(){
		try {
			Thread.sleep(delayMs);
			activity.handler.sendMessage(activity.handler.obtainMessage(10));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
