/*
 * Loads the star, coin and rank data, then posts the GameStarLoad as message 1 for the handler to
 * show or zero out.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.base.GameStarLoad;

/**
 * 加载游戏星球数据
 */
class GameStarLoadRunnable implements Runnable {
	private final GameStarActivity activity;

	GameStarLoadRunnable(GameStarActivity activity) {
		this.activity = activity;
	}

	public void run() {
		GameStarLoad load = new GameStarLoad().getGameStarLoad(activity.mContext);
		activity.handler.sendMessage(activity.handler
				.obtainMessage(1, load));
	}
}
