/*
 * An Animation that moves its view with x changing linearly and y following the square of the
 * interpolated time, which gives a falling curve. Start and end offsets arrive as type and value
 * pairs. initialize resolves them to pixels against the view's or the parent's size before any
 * frame is applied.
 */
package com.renlavex.raz.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Translation along a falling curve: x moves evenly while y speeds up like a thrown object, e.g.
 * the halves of a cut fruit dropping away.
 */
public class CustomTranslateAnimation extends Animation {

	private int fromXType, toXType, fromYType, toYType;
	private float fromXValue, toXValue, fromYValue, toYValue;
	private float fromX, toX, fromY, toY;

	public CustomTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
			int fromYType, float fromYValue, int toYType, float toYValue) {
		this.fromXType = fromXType;
		this.fromXValue = fromXValue;
		this.toXType = toXType;
		this.toXValue = toXValue;
		this.fromYType = fromYType;
		this.fromYValue = fromYValue;
		this.toYType = toYType;
		this.toYValue = toYValue;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		fromX = resolveSize(fromXType, fromXValue, width, parentWidth);
		toX = resolveSize(toXType, toXValue, width, parentWidth);
		fromY = resolveSize(fromYType, fromYValue, height, parentHeight);
		toY = resolveSize(toYType, toYValue, height, parentHeight);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float dx = fromX + (toX - fromX) * interpolatedTime;
		// Squaring time means y covers a quarter of its distance at the halfway point, e.g. fromY
		// 0, toY 400: t 0.5 gives 100, t 1 gives 400.
		float dy = fromY + (toY - fromY) * interpolatedTime * interpolatedTime;
		t.getMatrix().setTranslate(dx, dy);
	}
}
