/*
 * Animator update listener that moves an image view along a path. On each frame it reads the
 * animated value as a distance along the path and sets the view's translation to the point found
 * there.
 */
package com.renlavex.raz.biz;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

class PathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final AnimationBiz animationBiz;
	private final PathMeasure pathMeasure;
	private final float[] posTan;
	private final ImageView imageView;

	PathAnimatorUpdateListener(AnimationBiz animationBiz,
			PathMeasure pathMeasure, float[] posTan, ImageView imageView) {
		super();
		this.animationBiz = animationBiz;
		this.pathMeasure = pathMeasure;
		this.posTan = posTan;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, such as one from ValueAnimator.ofFloat over the
		// path length, or this cast fails.
		float value = (Float) animation.getAnimatedValue();
		// posTan is reused on every frame and needs at least two elements; the tangent is not
		// needed, so null is passed for it.
		pathMeasure.getPosTan(value, posTan, null);
		imageView.setTranslationX(posTan[0]);
		imageView.setTranslationY(posTan[1]);
	}
}
