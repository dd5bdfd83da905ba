/*
 * A custom view that draws lyric lines from a TreeMap keyed by line index. It highlights the line
 * at currentIndex and draws neighbours above and below at steps of textSize + lineSpacing from
 * offsetY; vertical drags shift offsetY. The map, hasLyrics, screenHeight and scale are static, so
 * every instance shares them. init replaces the map each time a view is constructed. Without
 * lyrics, a placeholder string is drawn instead.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.TreeMap;

/**************************************************
 * 功能描述：展示歌词的类。<br>
 **************************************************/
public class LyricView extends View {

	// lyric entry
	// -----------------------------------------------------------------
	private static TreeMap<Integer, TextHolder> lines; // 存放歌词的TreeMap
	private static boolean hasLyrics = false; // 是否存在歌词

	private static int screenHeight; // 屏幕的高度
	private static float scale = 1.0f; // 缩放比例

	// lyric view
	// -------------------------------------------------------------------
	private float offsetY;
	/**
	 * This is half the view width. Both paints are centre-aligned, so text is centred on it.
	 */
	private float centerX;
	private float lastTouchY;

	/**
	 * Starts at 0 and changes only through setSIZEWORD.
	 */
	private int textSize = 0;
	private int currentIndex = 0;
	private int lineSpacing = 30;

	Paint normalPaint = new Paint(); // 非高亮部分
	Paint highlightPaint = new Paint(); // 高亮部分的画笔

	public LyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		lines = new TreeMap<Integer, TextHolder>();
		offsetY = 120;

		normalPaint = new Paint();
		normalPaint.setTextAlign(Paint.Align.CENTER);
		normalPaint.setColor(Color.WHITE);
		normalPaint.setAntiAlias(true);
		normalPaint.setDither(true);
		normalPaint.setAlpha(180);

		highlightPaint = new Paint();
		highlightPaint.setTextAlign(Paint.Align.CENTER);
		highlightPaint.setColor(Color.parseColor("#d37e32"));
		highlightPaint.setAntiAlias(true);
		highlightPaint.setAlpha(255);
	}

	public float getOffsetY() {
		return offsetY;
	}

	public int getSIZEWORD() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (hasLyrics) {
			// draw current index
			highlightPaint.setTextSize(textSize);
			normalPaint.setTextSize(textSize);

			TextHolder holderCurrent = lines.get(currentIndex);
			if (null == holderCurrent)
				return;
			canvas.drawText(holderCurrent.value, centerX, offsetY
					+ (textSize + lineSpacing) * currentIndex,
					highlightPaint);
			// draw index before current
			TextHolder holderBefore;
			// Walks upward from the current line and stops at the first line whose y is above 0.
			for (int i = currentIndex - 1; i >= 0; i--) {
				holderBefore = lines.get(i);
				if (offsetY + (textSize + lineSpacing) * i < 0) {
					break;
				}
				canvas.drawText(holderBefore.value, centerX, offsetY
						+ (textSize + lineSpacing) * i, normalPaint);
			}
			// draw index after current
			int maxY = Float.valueOf(400 * scale).intValue();

			TextHolder holderAfter;
			// Indices are counted up to the map size, so keys are taken as consecutive integers
			// from 0.
			for (int i = currentIndex + 1; i < lines.size(); i++) {
				holderAfter = lines.get(i);
				if (offsetY + (textSize + lineSpacing) * i > maxY) {
					break;
				}
				canvas.drawText(holderAfter.value, centerX, offsetY
						+ (textSize + lineSpacing) * i, normalPaint);
			}
		} else {
			normalPaint.setTextSize(textSize);
			// The placeholder uses the static screenHeight set in onSizeChanged, 150 pixels above
			// the middle.
			canvas.drawText("暂无歌词", centerX, screenHeight / 2 - 150,
					normalPaint);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		centerX = w * 0.5f;
		screenHeight = h;
		super.onSizeChanged(w, h, ow, oh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Touches pass to View when there are no lyrics. Otherwise the view consumes them.
		if (!hasLyrics)
			return super.onTouchEvent(e);
		float y = e.getY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			offsetY += y - lastTouchY;
			break;
		}
		lastTouchY = y;
		return true;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public void setSIZEWORD(int SIZEWORD) {
		this.textSize = SIZEWORD;
	}

}
