/*
 * Background Runnable that sleeps for delayMillis, then posts message 10, which makes the handler
 * call backGame.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica1_2DelayedEndTask  implements Runnable{
	private final long delayMillis;
	final LevelAfrica1_2Activity activity;
	
	LevelAfrica1_2DelayedEndTask(LevelAfrica1_2Activity activity,long d){
		this.activity = activity;
		delayMillis = d;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(10));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
