/*
 * After 300 ms posts code 0 so the handler hides the cover view; if interrupted, the cover stays
 * visible.
 */
package com.renlavex.raz.level_a_game;

class LevelAPondAnimals2HideTask implements Runnable {
	final  LevelAPondAnimals2Activity activity;
	LevelAPondAnimals2HideTask(final LevelAPondAnimals2Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
