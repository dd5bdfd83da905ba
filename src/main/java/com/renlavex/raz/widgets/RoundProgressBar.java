/*
 * A View that draws circular progress, configured from XML attributes with defaults: grey ring,
 * green progress and text, 5 dp ring, 15 dp text, max 100, STROKE style. setProgress clamps and
 * stores the value under the view's lock, then posts an invalidate, so it can be called off the UI
 * thread. onDraw reads progress and max to draw the ring, then the arc or pie, then the
 * percentage.
 */
package com.renlavex.raz.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renlavex.raz.R;

/**
 * Round progress: a ring in roundColor with the done part in roundProgressColor (style STROKE),
 * or a filled pie (style FILL), and the percentage in the middle when textIsDisplayable.
 * setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {

	/**
	 * Style value 0; any other value of the style attribute draws a filled pie.
	 */
	private static final int STROKE = 0;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5 * density);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15 * density);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	/** 设置进度（0 到 max），可在子线程调用 */
	public synchronized void setProgress(int progress) {
		// Clamped to 0..max, e.g. 150 with max 100 draws a full circle.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centre = getWidth() / 2f;
		// Both centre coordinates come from the width, so the drawing fits a square view. The
		// radius is pulled in by half the stroke so the ring's outer edge touches the sides.
		float radius = centre - roundWidth / 2;

		paint.setShader(null);
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// Degrees clockwise from the top (-90), e.g. progress 25 of 100 gives 90. A max of 0 gives
		// no sweep instead of a division by zero.
		float sweep = max > 0 ? 360f * progress / max : 0;
		if (style == STROKE) {
			canvas.drawArc(oval, -90, sweep, false, paint);
		} else {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0) {
				canvas.drawArc(oval, -90, sweep, true, paint);
			}
		}

		// The percentage is drawn only in STROKE style, where the middle of the ring is empty.
		if (textIsDisplayable && style == STROKE) {
			int percent = max > 0 ? (int) (100f * progress / max) : 0;
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String text = percent + "%";
			canvas.drawText(text, centre - paint.measureText(text) / 2, centre + textSize / 2, paint);
		}
	}
}
