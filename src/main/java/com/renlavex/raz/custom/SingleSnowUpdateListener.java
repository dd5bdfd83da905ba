package com.renlavex.raz.custom;

import android.animation.ValueAnimator;

/**
 * Lets the view's piece fall by the time passed since the last frame, back to the top once it
 * leaves the bottom, and redraws the view.
 */
class SingleSnowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SingleSnowView view;

	SingleSnowUpdateListener(SingleSnowView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		long now = System.currentTimeMillis();
		float seconds = (now - view.startTime) / 1000f;
		view.startTime = now;
		view.piece.fall(seconds, view.getHeight());
		view.invalidate();
	}
}
