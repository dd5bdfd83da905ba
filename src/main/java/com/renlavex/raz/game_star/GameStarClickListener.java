/*
 * A click listener bound to a fixed index; each click passes that index to the activity's
 * clickGotoActivity.
 */
package com.renlavex.raz.game_star;

import android.view.View;

class GameStarClickListener implements View.OnClickListener {
	private final int index;

	private final GameStarActivity activity;

	GameStarClickListener(GameStarActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override public void onClick(View v) {
		activity.clickGotoActivity(index);
	}
}
