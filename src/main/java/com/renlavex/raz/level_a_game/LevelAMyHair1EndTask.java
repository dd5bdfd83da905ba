/*
 * Posts code 1 at once so playEgGood runs, then after 2400 ms posts code 2 to finish the hair
 * screen.
 */
package com.renlavex.raz.level_a_game;

class LevelAMyHair1EndTask implements Runnable {
	final  LevelAMyHair1Activity activity;
	LevelAMyHair1EndTask(final LevelAMyHair1Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
			Thread.sleep(2400);
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
