/*
 * Runs the activity's setup in a fixed order: views first, then data, then startGame, so the game
 * starts only after both are prepared.
 */
package com.renlavex.raz.level_a_game;

class LevelALittleHen1SetupTask implements Runnable {
	final  LevelALittleHen1Activity activity;
	LevelALittleHen1SetupTask(final LevelALittleHen1Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		activity.initView();
		activity.initData();
		activity.startGame();
	}

}
