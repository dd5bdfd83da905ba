/*
 * Animation listener that, when an animation ends, calls AnimationBiz.slideview to slide the image
 * view between the stored start and end points.
 */
package com.renlavex.raz.biz;

import android.view.animation.Animation;
import android.widget.ImageView;

class SlideAnimationListener implements Animation.AnimationListener {
	final AnimationBiz animationBiz;
	private final ImageView imageView;
	private final float startX;
	private final float startY;
	private final float endX;
	private final float endY;

	SlideAnimationListener(AnimationBiz animationBiz, ImageView imageView,
			float startX, float startY, float endX, float endY) {
		super();
		this.animationBiz = animationBiz;
		this.imageView = imageView;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The coordinates are passed unchanged, so each call repeats the same slide from startX,
		// startY to endX, endY.
		animationBiz.slideview(imageView, startX, startY, endX, endY);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
