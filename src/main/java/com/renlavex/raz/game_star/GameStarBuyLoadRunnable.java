/*
 * Fetches the star products for the activity's context, then posts the resulting GameBuy as
 * message 0 for the activity handler to show.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.base.GameBuy;

class GameStarBuyLoadRunnable implements Runnable {
	private final GameStarBuyActivity activity;

	GameStarBuyLoadRunnable(GameStarBuyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		GameBuy buy = new GameBuy().getGameStarProducts(activity.mContext);
		activity.handler.sendMessage(activity.handler
				.obtainMessage(0, buy));
	}
}
