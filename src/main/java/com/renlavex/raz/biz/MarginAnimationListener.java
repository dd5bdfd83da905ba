/*
 * Animation listener that, when the animation ends, fixes the image view in place by setting its
 * left and top margins in a RelativeLayout and clearing the animation.
 */
package com.renlavex.raz.biz;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class MarginAnimationListener implements Animation.AnimationListener {
	final AnimationBiz animationBiz;
	private final ImageView imageView;
	private final int column;
	private final float cellWidth;
	private final float cellHeight;

	MarginAnimationListener(AnimationBiz animationBiz, ImageView imageView,
			int column, float cellWidth, float cellHeight) {
		super();
		this.animationBiz = animationBiz;
		this.imageView = imageView;
		this.column = column;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view's layout params must be RelativeLayout.LayoutParams, or this cast fails.
		RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		// Left is column times cellWidth and top is 344 times cellHeight, each truncated toward
		// zero. For example, column 2, cellWidth 40.5 and cellHeight 1.5 give margins of 81 and
		// 516.
		par.setMargins(Float.valueOf(column * cellWidth).intValue(),
				Float.valueOf(344 * cellHeight).intValue(), 0, 0);
		imageView.clearAnimation();
		// The new params are applied after the animation is cleared, so only the margins place the
		// view from here on.
		imageView.setLayoutParams(par);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
