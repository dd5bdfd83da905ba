/*
 * After 300 ms posts code 3, which makes the handler hide the cover view; an interrupt leaves the
 * cover showing.
 */
package com.renlavex.raz.level_a_game;

class LevelAMyColors1HideTask implements Runnable {
	final  LevelAMyColors1Activity activity;
	LevelAMyColors1HideTask(final LevelAMyColors1Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
