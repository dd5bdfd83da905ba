/*
 * After 300 ms posts code 0 so the handler hides the cover view; an interrupt leaves the cover
 * showing.
 */
package com.renlavex.raz.level_a_game;

class LevelAMyHair1HideTask implements Runnable {
	final  LevelAMyHair1Activity activity;
	LevelAMyHair1HideTask(final LevelAMyHair1Activity activity) {this.activity = activity;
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
