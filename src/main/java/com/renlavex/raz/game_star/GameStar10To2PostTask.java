/*
 * Posts a GameStar10To2HideCircleTask to handler2 with no delay, so the hiding runs on handler2's
 * thread.
 */
package com.renlavex.raz.game_star;

class GameStar10To2PostTask implements Runnable {

	final GameStar10To2Activity activity;
	
	GameStar10To2PostTask(GameStar10To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler2.postDelayed(new GameStar10To2HideCircleTask(this), 0);
	}
}
