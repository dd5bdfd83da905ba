/*
 * A TextView that runs a ValueAnimator from 0 up to a stored number over a set duration, passing
 * each step to a RiseNumberTextListener bound to this view. start reads number and duration, so
 * setNumber and setDuration take effect only if called before it.
 */
package com.renlavex.raz.data;

import java.text.DecimalFormat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 涨到给定值的 TextView（金币结算用）。
 */
public class RiseNumberTextView extends TextView {

	// 0 停止，1 正在涨。
	int animState = 0;
	OnRiseEndListener endListener;
	/**
	 * "##0" prints whole numbers with no grouping and at least one digit, e.g. 1234 as "1234" and
	 * 0 as "0".
	 */
	DecimalFormat numberFormat = new DecimalFormat("##0");

	private int number;
	private long duration = 1000;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnEnd(OnRiseEndListener listener) {
		this.endListener = listener;
	}

	public void start() {
		// A start call while animState is 1 is ignored, so a second call cannot launch a second
		// animator.
		if (animState == 1) {
			return;
		}
		animState = 1;
		ValueAnimator animator = ValueAnimator.ofInt(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(new RiseNumberTextListener(this));
		animator.start();
	}
}
