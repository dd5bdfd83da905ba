/*
 * Fills the round progress bar on a background thread in steps of 3 every 91 ms: 3, 6, up to 99,
 * then 100. That is 34 updates, about 3.1 s in all.
 */
package com.renlavex.raz.game_star;

class GameStar6To2ProgressRunnable implements Runnable {

	final GameStar6To2Activity activity;

	GameStar6To2ProgressRunnable(GameStar6To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		int i = 0;

		boolean flag = true;

		while (flag && i <= 100) {

			// At 99 the next step would pass 100, so the value is clamped to 100 and the loop
			// ends.
			if (i <= 97) {
				i = i + 3;
			} else {
				i = 100;
				flag = false;
			}
			try {
				Thread.sleep(91);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			activity.roundProgressBar.setProgress(i);
		}
	}

};
