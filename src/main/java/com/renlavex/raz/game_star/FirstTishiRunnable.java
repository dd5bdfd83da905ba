/*
 * Blocks the running thread for one prompt duration, but only on its first run for the 12-2
 * activity.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.data.GameStarResources;

/**
 * Waits once for the first prompt's duration in {@link GameStar12To2Activity}.
 */
class FirstTishiRunnable implements Runnable {

	final GameStar12To2Activity activity;

	FirstTishiRunnable(GameStar12To2Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			if(activity.isFirstTishi){
				// Clearing the flag before sleeping makes every later run return at once.
				activity.isFirstTishi = false;
				Thread.sleep(GameStarResources.durations[21][2]);
			}						
		}catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
