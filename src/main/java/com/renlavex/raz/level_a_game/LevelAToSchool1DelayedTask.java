/*
 * Waits 3300 ms, then posts code 0 so the handler advances the school screen; an interrupt leaves
 * it at the current step.
 */
package com.renlavex.raz.level_a_game;

class LevelAToSchool1DelayedTask implements Runnable {
	final  LevelAToSchool1Activity activity;
	LevelAToSchool1DelayedTask(final LevelAToSchool1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3300);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
