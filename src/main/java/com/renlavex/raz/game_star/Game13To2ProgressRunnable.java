/*
 * Fills the round progress bar in steps of 3 every 91 ms on the running thread, ending at exactly
 * 100.
 */
package com.renlavex.raz.game_star;

/**
 * Advances {@code roundProgressBar} of {@link GameStar13To2Activity} from 0 to 100 in steps of 3.
 */
class Game13To2ProgressRunnable implements Runnable {

	final GameStar13To2Activity activity;

	Game13To2ProgressRunnable(GameStar13To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int questionTime = 0;
		boolean die = true;
		while (die) {
			if (questionTime <= 100) {
				// Starting from 0 the values run 3, 6 … 99; the next pass clamps to 100 and stops,
				// for 34 steps or about 3.1 s in all.
				if (questionTime <= 97) {
					questionTime += 3;
				} else {
					die = false;
					questionTime = 100;
				}

				try {
					Thread.sleep(91);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				activity.roundProgressBar.setProgress(questionTime);
			}
		}
	}
}
