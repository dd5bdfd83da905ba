/*
 * Background Runnable that, after a fixed pause, posts message 8 to the level 2_2 activity's
 * myHandler.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica2_2DelayedCueTask  implements Runnable{
	final LevelAfrica2_2Activity activity;
	LevelAfrica2_2DelayedCueTask(LevelAfrica2_2Activity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			// After 500 ms, message 8 plays the segment after circle.
			Thread.sleep(500);
			activity.myHandler.sendMessage(activity.myHandler.obtainMessage(8));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
