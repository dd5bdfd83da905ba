/*
 * Hides the progress ring and stops recording. Does nothing once the round has finished.
 */
package com.renlavex.raz.game_star;

import android.view.View;

class GameStar10To2HideCircleTask implements Runnable {
	
	final GameStar10To2PostTask owner;
		
	GameStar10To2HideCircleTask(GameStar10To2PostTask task) {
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
