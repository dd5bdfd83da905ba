/*
 * Animation listener that, once the animation ends, clears it from the image view and hides the
 * view with GONE, so the view also gives up its layout space.
 */
package com.renlavex.raz.biz;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HideAnimationListener implements Animation.AnimationListener {
	private final ImageView imageView;

	HideAnimationListener(ImageView imageView) {
		super();
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.clearAnimation();
		imageView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
