/*
 * After 2.8 s on a background thread, ends the round with success once goodNum reaches 10;
 * otherwise it posts code 1 for the next word.
 */
package com.renlavex.raz.game_star;

class GameStar6To1ResultRunnable implements Runnable {

	final GameStar6To1Activity activity;

	GameStar6To1ResultRunnable(GameStar6To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {

			Thread.sleep(2800);

			if (activity.goodNum >= 10) {

				activity.handler.sendMessage(activity.handler.obtainMessage(2, true));

			} else {

				activity.handler.sendMessage(activity.handler.obtainMessage(1));
			}

		} catch (InterruptedException e) {

			e.printStackTrace();

		}
	}

};
