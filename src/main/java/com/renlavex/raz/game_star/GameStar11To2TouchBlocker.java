/*
 * Consumes every touch by returning true, so the view it is attached to passes no touches on.
 */
package com.renlavex.raz.game_star;

import android.view.MotionEvent;
import android.view.View;

class GameStar11To2TouchBlocker implements View.OnTouchListener {
	
	final GameStar11To2Activity activity;
	
	GameStar11To2TouchBlocker(GameStar11To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
