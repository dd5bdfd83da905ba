/*
 * Posts message 0, so the handler sets up the background images on its own thread.
 */
package com.renlavex.raz.game_star;

/**
 * 初始化背景组
 */
class GameStarInitRunnable implements Runnable {
	private final GameStarActivity activity;

	GameStarInitRunnable(GameStarActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
