/*
 * Background Runnable that, after a fixed half-second pause, posts message 8 to the level 1_2
 * activity's handler.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica1_2DelayedCueTask  implements Runnable{
	final LevelAfrica1_2Activity activity;
	
	LevelAfrica1_2DelayedCueTask(LevelAfrica1_2Activity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// After 500 ms, message 8 plays the section after currentMoveState.
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(8));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
