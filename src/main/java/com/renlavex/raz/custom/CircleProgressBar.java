/*
 * Draws a ring whose attributes are read once in the constructor and held in fixed paints. onDraw
 * paints a track arc over the whole sweep, then a progress arc covering
 * currentProgress/maxProgress of that sweep, then up to three optional texts. setCurrentProgress
 * clamps the value and asks for a redraw with postInvalidate, so the ring changes only on the next
 * draw.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.renlavex.raz.R;

/**
 * Ring-shaped progress (the countdown before a game star round). A track circle is drawn under an
 * arc whose colour runs through the three progress colours; optional texts sit above, in and
 * below the ring. setCurrentProgress may be called from any thread.
 */
public class CircleProgressBar extends View {

	private Paint circlePaint;
	private Paint progressPaint;
	private Paint textPaint;
	private RectF arcRect = new RectF();

	private int circleColor;
	private float circleWidth;
	private int[] progressColors;
	private float progressWidth;
	/** true: the arc shrinks as progress grows */
	private boolean highToLow;
	private boolean showTopTitle, showMidContent, showBottomContent;
	private String topTitle, bottomContent;
	private int topTitleColor, midProgressColor, bottomContentColor;
	private float topTitleTextSize, bottomContentTextSize, currentProgressTextSize;
	private int sweepAngle, startArc;
	private int maxProgress;
	private int currentProgress;

	public CircleProgressBar(Context context) {
		// With null attributes every field takes the default given in the two-argument
		// constructor.
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
		// Size defaults are written in dp and scaled by density: on a density-2 screen the 6 dp
		// strokes become 12 px and the 20 dp middle text 40 px.
		float density = getResources().getDisplayMetrics().density;
		circleColor = a.getColor(R.styleable.CircleProgressBar_circle_color, 0x33FFFFFF);
		circleWidth = a.getDimension(R.styleable.CircleProgressBar_circle_width, 6 * density);
		progressColors = new int[] {
				a.getColor(R.styleable.CircleProgressBar_progress_color1, Color.GREEN),
				a.getColor(R.styleable.CircleProgressBar_progress_color2, Color.YELLOW),
				a.getColor(R.styleable.CircleProgressBar_progress_color3, Color.RED) };
		progressWidth = a.getDimension(R.styleable.CircleProgressBar_progress_width, 6 * density);
		highToLow = a.getBoolean(R.styleable.CircleProgressBar_set_high_to_low, false);
		showTopTitle = a.getBoolean(R.styleable.CircleProgressBar_is_set_top_title, false);
		showMidContent = a.getBoolean(R.styleable.CircleProgressBar_is_set_mid_content, false);
		showBottomContent = a.getBoolean(R.styleable.CircleProgressBar_is_set_bottom_content, false);
		topTitle = a.getString(R.styleable.CircleProgressBar_top_title);
		bottomContent = a.getString(R.styleable.CircleProgressBar_bottom_content);
		currentProgress = a.getInt(R.styleable.CircleProgressBar_current_progress, 0);
		maxProgress = a.getInt(R.styleable.CircleProgressBar_max_progress, 100);
		topTitleColor = a.getColor(R.styleable.CircleProgressBar_top_title_color, Color.WHITE);
		midProgressColor = a.getColor(R.styleable.CircleProgressBar_mid_progress_color, Color.WHITE);
		bottomContentColor = a.getColor(R.styleable.CircleProgressBar_bottom_content_color, Color.WHITE);
		topTitleTextSize = a.getDimension(R.styleable.CircleProgressBar_top_title_text_size, 12 * density);
		bottomContentTextSize = a.getDimension(R.styleable.CircleProgressBar_bottom_content_text_size, 12 * density);
		currentProgressTextSize = a.getDimension(R.styleable.CircleProgressBar_current_progress_text_size, 20 * density);
		sweepAngle = a.getInt(R.styleable.CircleProgressBar_sweep_angle, 360);
		startArc = a.getInt(R.styleable.CircleProgressBar_start_arc, -90);
		// Recycled only after the last read, since the TypedArray must not be used afterwards.
		a.recycle();

		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(circleWidth);
		circlePaint.setColor(circleColor);
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(progressWidth);
		// Only the progress arc gets round caps, so its ends are rounded while the track's ends
		// stay square.
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With centre alignment the x passed to drawText is the text's middle, so passing cx
		// centres every text horizontally.
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** 设置当前进度（0 到最大值），可在子线程调用 */
	public void setCurrentProgress(int progress) {
		// With maxProgress 100, -5 becomes 0 and 130 becomes 100.
		currentProgress = Math.max(0, Math.min(progress, maxProgress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = Math.max(circleWidth, progressWidth);
		// The stroke is centred on the arc's path, so the wider stroke is taken off to keep it
		// inside the view. For example, a 200x150 view with 6 px strokes gets radius (150 - 6) / 2
		// = 72.
		float radius = (Math.min(getWidth(), getHeight()) - stroke) / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

		// The track is drawn first so the progress arc paints over it.
		canvas.drawArc(arcRect, startArc, sweepAngle, false, circlePaint);

		// A maxProgress of 0 or less would divide by zero, so the ratio is 0 then. With 30 of 100
		// the ratio is 0.3, which highToLow turns into 0.7, and a 360 sweep then draws 252
		// degrees.
		float ratio = maxProgress > 0 ? (float) currentProgress / maxProgress : 0;
		if (highToLow) {
			ratio = 1 - ratio;
		}
		// A new gradient centred on the ring is made on each draw. With null positions the three
		// colours are spaced evenly around the whole circle, starting from the positive x axis
		// whatever startArc is.
		progressPaint.setShader(new SweepGradient(cx, cy, progressColors, null));
		canvas.drawArc(arcRect, startArc, sweepAngle * ratio, false, progressPaint);

		if (showTopTitle && topTitle != null) {
			textPaint.setColor(topTitleColor);
			textPaint.setTextSize(topTitleTextSize);
			// The title's baseline sits half the radius above the centre.
			canvas.drawText(topTitle, cx, cy - radius / 2, textPaint);
		}
		if (showMidContent) {
			textPaint.setColor(midProgressColor);
			textPaint.setTextSize(currentProgressTextSize);
			// Moving the baseline by minus half of ascent plus descent (ascent is negative)
			// centres the number's glyphs vertically on cy.
			canvas.drawText(String.valueOf(currentProgress), cx,
					cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		}
		if (showBottomContent && bottomContent != null) {
			textPaint.setColor(bottomContentColor);
			textPaint.setTextSize(bottomContentTextSize);
			// Adding the text size to half the radius places the bottom text's baseline one text
			// height below that point.
			canvas.drawText(bottomContent, cx, cy + radius / 2 + bottomContentTextSize, textPaint);
		}
	}
}
