/*
 * Saves the round's result through GameStarLoad. A win saves the current level, star and gold
 * unchanged.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.base.GameStarLoad;

/**
 * 保存游戏数据
 */
class GameStarFinishSaveRunnable implements Runnable {
	private final GameStarFinishActivity activity;

	GameStarFinishSaveRunnable(GameStarFinishActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.isWin) {
			new GameStarLoad().getGameStarSave(activity.mContext, activity.gameId
							+ "",
					activity.currentLevel, activity.currentStar,
					activity.currentGold);
		} else {
			// A loss saves one level lower and zero gold: level 3 saves 2, while levels 0 and 1
			// both save 1.
			new GameStarLoad()
					.getGameStarSave(
							activity.mContext,
							activity.gameId + "",
							activity.currentLevel >= 1 ? activity.currentLevel - 1
									: 1, activity.currentStar, 0);
		}
	}
}
