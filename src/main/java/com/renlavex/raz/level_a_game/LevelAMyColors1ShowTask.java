/*
 * After 500 ms posts code 2 so the handler starts the question; if interrupted, the question never
 * starts.
 */
package com.renlavex.raz.level_a_game;

class LevelAMyColors1ShowTask implements Runnable {
	final  LevelAMyColors1Activity activity;
	LevelAMyColors1ShowTask(final LevelAMyColors1Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
