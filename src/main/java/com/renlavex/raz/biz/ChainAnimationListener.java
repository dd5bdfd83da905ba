/*
 * Animation listener that chains two animations: when the watched animation ends, it starts the
 * next one on the same view.
 */
package com.renlavex.raz.biz;

import android.view.View;
import android.view.animation.Animation;

class ChainAnimationListener implements Animation.AnimationListener {
	final AnimationBiz animationBiz;
	private final View view;
	private final Animation nextAnimation;

	ChainAnimationListener(AnimationBiz animationBiz, View view,
			Animation nextAnimation) {
		super();
		this.animationBiz = animationBiz;
		this.view = view;
		this.nextAnimation = nextAnimation;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The next animation starts right as this one ends, so the two play back to back.
		view.startAnimation(nextAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
