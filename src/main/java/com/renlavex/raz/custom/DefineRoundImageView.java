/*
 * Limits an ImageView's normal drawing to a clip path rebuilt on every onDraw. The path is a
 * circle of half the shorter side for type 0, or the full view rectangle with rounded corners for
 * any other type.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renlavex.raz.R;

/**
 * ImageView clipped to a circle (type circle) or to a rectangle with rounded corners of
 * borderRadius (type round), for avatars.
 */
public class DefineRoundImageView extends ImageView {

	private static final int TYPE_CIRCLE = 0;

	private int type;
	private float borderRadius;
	private Path clipPath = new Path();
	private RectF rect = new RectF();

	public DefineRoundImageView(Context context) {
		this(context, null);
	}

	public DefineRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// If the attribute is missing the view is a circle. Any value other than 0 gives the
		// rounded rectangle.
		type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
		borderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius,
				10 * getResources().getDisplayMetrics().density);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		if (type == TYPE_CIRCLE) {
			clipPath.addCircle(getWidth() / 2f, getHeight() / 2f,
					Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		} else {
			rect.set(0, 0, getWidth(), getHeight());
			clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
		}
		// save and restore limit the clip to super.onDraw, so it does not stay on the canvas after
		// this view is drawn.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
