/*
 * Posts code 3 at once so the handler calls playEgGood, then after 2400 ms posts code 4 to finish
 * the screen.
 */
package com.renlavex.raz.level_a_game;

class LevelALittleHen1EndTask implements Runnable {
	final  LevelALittleHen1Activity activity;
	LevelALittleHen1EndTask(final LevelALittleHen1Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
			try {
				activity.handler.sendMessage(activity.handler.obtainMessage(3));
				Thread.sleep(2400);
				activity.handler.sendMessage(activity.handler.obtainMessage(4));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}

}
