/*
 * Hides the progress ring and stops recording. Does nothing once the round has finished.
 */
package com.renlavex.raz.game_star;

import android.view.View;

class GameStar11To2HideCircleTask implements Runnable {
	
	final GameStar11To2PostTask owner;
		
	GameStar11To2HideCircleTask(GameStar11To2PostTask task) {
		owner = task;
	}
	
	@Override
	public void run() {
		if (!owner.activity.isFinish) {
			owner.activity.circlePb.setVisibility(View.INVISIBLE);
			owner.activity.stopRecord();
		}
	}
}
