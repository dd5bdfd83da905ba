/*
 * Runnable that, when run, asks the good-feedback activity to play its animation, with no state of
 * its own.
 */
package com.renlavex.raz.level_a_game;

class CommonGoodDisplayTask implements Runnable {
	final  CommonGoodActivity activity;
	CommonGoodDisplayTask(final CommonGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.playAnimation();
	}

}
