/*
 * Animation callback owned by the 10-1 handler. When the animation ends, it re-enables letter
 * input, then clears, empties and hides the opening image view, reaching the activity through the
 * handler.
 */
package com.renlavex.raz.game_star;

import android.view.View;

import com.renlavex.raz.custom.AnimationCallback;

/**
 * Re-enables the letters and hides the opening animation once it ends.
 */
class OpeningAnimationListener implements AnimationCallback {

	final Game10To1Handler owner;

	OpeningAnimationListener(Game10To1Handler owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart() {}

	@Override
	public void onAnimationEnd() {
		owner.activity.setLetterEnable(true);
		owner.activity.ivOpeningAnimation.clearAnimation();
		owner.activity.ivOpeningAnimation.setImageDrawable(null);
		owner.activity.ivOpeningAnimation.setVisibility(View.GONE);
	}
}
