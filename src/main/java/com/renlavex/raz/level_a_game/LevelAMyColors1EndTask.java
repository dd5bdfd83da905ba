/*
 * Posts code 4 at once so playEgGood runs, then after 2400 ms posts code 5 to finish the screen.
 */
package com.renlavex.raz.level_a_game;

class LevelAMyColors1EndTask implements Runnable {
	final  LevelAMyColors1Activity activity;
	LevelAMyColors1EndTask(final LevelAMyColors1Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
			Thread.sleep(2400);
			activity.handler.sendMessage(activity.handler.obtainMessage(5));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
