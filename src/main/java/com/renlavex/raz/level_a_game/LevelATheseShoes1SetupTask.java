/*
 * Runnable that runs the first shoes activity's initGame, wherever the task is executed.
 */
package com.renlavex.raz.level_a_game;

class LevelATheseShoes1SetupTask implements Runnable {
	final  LevelATheseShoes1Activity activity;
	LevelATheseShoes1SetupTask(final LevelATheseShoes1Activity activity) {this.activity = activity;}

	@Override
	public void run() {
		activity.initGame();
	}

}
