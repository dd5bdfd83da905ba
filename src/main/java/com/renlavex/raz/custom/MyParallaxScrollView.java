package com.renlavex.raz.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal map that scrolls its content at full speed and its background at diffFactor of that
 * speed, so the background seems farther away. The foreground drawable is laid over the visible
 * part. scrollOffset is the background's current offset.
 */
public class MyParallaxScrollView extends HorizontalScrollView {

	private Drawable parallaxBackground;
	private Drawable foregroundDrawable;
	private float diffFactor = 1f;
	public int scrollOffset;

	public MyParallaxScrollView(Context context) {
		super(context);
	}

	public MyParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setForegroundDrawable(Drawable drawable) {
		foregroundDrawable = drawable;
		invalidate();
	}

	public void setDiffFactor(float diffFactor) {
		this.diffFactor = diffFactor;
		scrollOffset = (int) (getScrollX() * diffFactor);
		invalidate();
	}

	/** The background is drawn by onDraw with the parallax offset instead of by View. */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		parallaxBackground = background;
		super.setBackgroundDrawable(null);
		setWillNotDraw(false);
		invalidate();
	}

	/**
	 * Scrolls the content to x. smooth animates the scroll; afterLayout waits until the view has
	 * been laid out, so a position restored in onCreate is not lost.
	 */
	public void scrollToPosition(Context context, final int x, final boolean smooth,
			boolean afterLayout) {
		Runnable scroll = new Runnable() {
			@Override
			public void run() {
				if (smooth) {
					smoothScrollTo(x, 0);
				} else {
					scrollTo(x, 0);
				}
			}
		};
		if (afterLayout) {
			post(scroll);
		} else {
			scroll.run();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		scrollOffset = (int) (l * diffFactor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (parallaxBackground != null) {
			View child = getChildAt(0);
			int range = child == null ? 0 : Math.max(0, child.getWidth() - getWidth());
			int left = getScrollX() - scrollOffset;
			parallaxBackground.setBounds(left, 0,
					left + getWidth() + (int) (range * diffFactor), getHeight());
			parallaxBackground.draw(canvas);
		}
		super.onDraw(canvas);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (foregroundDrawable != null) {
			foregroundDrawable.setBounds(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
			foregroundDrawable.draw(canvas);
		}
	}
}
