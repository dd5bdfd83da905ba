/*
 * Posts a GameStar11To2HideCircleTask to handler2 with no delay, so the hiding runs on handler2's
 * thread.
 */
package com.renlavex.raz.game_star;

class GameStar11To2PostTask implements Runnable {
	
	final GameStar11To2Activity activity;
	
	GameStar11To2PostTask(GameStar11To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler2.postDelayed(new GameStar11To2HideCircleTask(this), 0);
	}
}
