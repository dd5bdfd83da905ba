/*
 * Sends the finish activity's error_word value to the server through CommonHTTP, with gameId
 * turned into a string first.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.server.CommonHTTP;

/**
 * 错词
 */
class GameStarFinishErrorWordRunnable implements Runnable {
	private final GameStarFinishActivity activity;

	GameStarFinishErrorWordRunnable(GameStarFinishActivity activity) {
		this.activity = activity;
	}

	public void run() {
		CommonHTTP.postErrorWord(activity.mContext, activity.gameId
				+ "", activity.error_word);
	}
}
