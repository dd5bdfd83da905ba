/*
 * Waits 200 ms on the running thread, then posts code 1 so the activity's handler calls nextStep
 * on its looper thread.
 */
package com.renlavex.raz.level_a_game;

class LevelALittleHen1DelayedStepTask implements Runnable {
	final  LevelALittleHen1Activity activity;
	LevelALittleHen1DelayedStepTask(final LevelALittleHen1Activity activity) {this.activity = activity;}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
