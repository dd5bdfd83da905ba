/*
 * After 300 ms posts code 0 so the handler hides the cover view; an interrupt leaves it showing.
 */
package com.renlavex.raz.level_a_game;

class LevelAMyDog2HideTask implements Runnable {
	final  LevelAMyDog2Activity activity;
	LevelAMyDog2HideTask(final LevelAMyDog2Activity activity) {this.activity = activity;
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
