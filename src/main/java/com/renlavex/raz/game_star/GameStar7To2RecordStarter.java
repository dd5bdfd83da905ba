/*
 * Hands stopping to handler2 by posting a GameStar7To2RecordStopper with zero delay, so the stop
 * runs on handler2's thread.
 */
package com.renlavex.raz.game_star;

class GameStar7To2RecordStarter implements Runnable {

	final GameStar7To2Activity activity;

	GameStar7To2RecordStarter(GameStar7To2Activity mainActivity) {
		this.activity = mainActivity;
	}

	public void run() {
		// 交给 handler2 停止录音
		activity.handler2.postDelayed(new GameStar7To2RecordStopper(this),
				0);
	}

}
