package com.renlavex.raz.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renlavex.raz.R;

/**
 * TextView whose letters have an outline (strokeWidth, from the MagicTextView attributes) drawn
 * under the normal text, so scores stay readable on busy game pictures.
 */
public class StrokeTextView extends TextView {

	private static final int STROKE_COLOR = Color.WHITE;

	private float strokeWidth;

	public StrokeTextView(Context context) {
		this(context, null);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MagicTextView);
		strokeWidth = a.getFloat(R.styleable.MagicTextView_strokeWidth,
				2 * getResources().getDisplayMetrics().density);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (layout != null && strokeWidth > 0) {
			TextPaint paint = getPaint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(STROKE_COLOR);
			canvas.save();
			canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
			layout.draw(canvas);
			canvas.restore();
			paint.setStyle(Paint.Style.FILL);
		}
		// TextView sets the paint back to the text colour before drawing
		super.onDraw(canvas);
	}
}
