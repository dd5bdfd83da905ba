/*
 * Click listener tied to one slot of the activity's gameItems array; a click enters that game.
 */
package com.renlavex.raz.level_a_game;

import android.view.View;

class LevelAMainItemClickListener implements View.OnClickListener {
	final  LevelAMainActivity activity;
	LevelAMainItemClickListener(final LevelAMainActivity activity, int inValue) {
		this.activity = activity;
		value = inValue;
	}
	private final int value;
	@Override
	public void onClick(View v) {
		// The index is fixed at construction; if it is out of range, the click throws
		// ArrayIndexOutOfBoundsException.
		activity.enterGame(activity.gameItems[value]);
	}

}
