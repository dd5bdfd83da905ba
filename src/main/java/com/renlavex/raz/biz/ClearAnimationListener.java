/*
 * Animation listener that clears the finished animation from its image view, so no final transform
 * from that animation stays applied to the view.
 */
package com.renlavex.raz.biz;

import android.view.animation.Animation;
import android.widget.ImageView;

class ClearAnimationListener implements Animation.AnimationListener {
	private final ImageView imageView;

	ClearAnimationListener(ImageView imageView) {
		super();
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
