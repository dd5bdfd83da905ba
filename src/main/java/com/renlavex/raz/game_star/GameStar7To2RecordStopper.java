/*
 * Reaches the activity through its starter and, unless the game has finished, hides the circular
 * progress bar and stops recording.
 */
package com.renlavex.raz.game_star;

import android.view.View;

class GameStar7To2RecordStopper implements Runnable {

	final GameStar7To2RecordStarter starter;

	GameStar7To2RecordStopper(GameStar7To2RecordStarter mainActivity) {
		this.starter = mainActivity;
	}

	public void run() {
		// 停止录音
		if (!starter.activity.isFinish) {
			starter.activity.circlePb.setVisibility(View.INVISIBLE);
			starter.activity.stopRecord();
		}
	}

}
