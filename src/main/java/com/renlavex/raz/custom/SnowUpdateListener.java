package com.renlavex.raz.custom;

import android.animation.ValueAnimator;

/**
 * Moves every flake by the time passed since the last frame and redraws the view.
 */
class SnowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SnowView view;

	SnowUpdateListener(SnowView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		long now = System.currentTimeMillis();
		float seconds = (now - view.startTime) / 1000f;
		view.startTime = now;
		for (Flake flake : view.flakes) {
			flake.fall(seconds, view.getHeight());
		}
		view.invalidate();
	}
}
