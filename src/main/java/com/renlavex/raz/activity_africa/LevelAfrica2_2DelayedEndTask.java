/*
 * Background Runnable that sleeps for delayMillis, then posts message 10, which makes the handler
 * call back.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica2_2DelayedEndTask  implements Runnable{
	private final long delayMillis;
	final LevelAfrica2_2Activity activity;

	LevelAfrica2_2DelayedEndTask(LevelAfrica2_2Activity activity,long d){
		this.activity = activity;
		delayMillis = d;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.myHandler.sendMessage(activity.myHandler.obtainMessage(10));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
