/*
 * A View holding an unlock flag, a drag flag and the block's left edge; onTouchEvent changes them
 * and onDraw paints from them. The block is a square as tall as the view and moves from 0 to width
 * minus height. A down on the block starts a drag and each move clamps the block to the track. An
 * up with the block at the end unlocks the bar and calls the listener; any other release, or a
 * cancel, sends the block back to 0. While unlocked, every touch is refused until reset.
 */
package com.renlavex.raz.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renlavex.raz.R;

/**
 * Slide-to-unlock bar: the block is dragged along the track; released at the right end it stays
 * there and the listener is told the bar is unlocked, released earlier it springs back.
 */
public class SlideUnlockView extends View {

	private Drawable trackDrawable;
	private Drawable blockDrawable;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();
	private boolean unLocked;
	private boolean dragging;
	/** left edge of the block */
	private float blockX;
	private float touchOffset;
	private SlideUnlockListener listener;

	public SlideUnlockView(Context context) {
		this(context, null);
	}

	public SlideUnlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlockButton);
		trackDrawable = a.getDrawable(R.styleable.SlideUnlockButton_slideUnlockBackgroundResource);
		blockDrawable = a.getDrawable(R.styleable.SlideUnlockButton_slideUnlockBlockResource);
		// The XML attribute can start the bar unlocked, and onDraw then places the block at the
		// end.
		unLocked = a.getBoolean(R.styleable.SlideUnlockButton_unLockState, false);
		a.recycle();
	}

	public void setOnUnLockListener(SlideUnlockListener listener) {
		this.listener = listener;
	}

	/** 滑块回到起点，重新上锁 */
	public void reset() {
		unLocked = false;
		dragging = false;
		blockX = 0;
		invalidate();
	}

	private int blockSize() {
		return getHeight();
	}

	private float maxBlockX() {
		// Never negative, so in a view narrower than it is tall the block stays at 0.
		return Math.max(0, getWidth() - blockSize());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (unLocked && !dragging) {
			// Recomputed on each draw, so an unlocked block stays at the right end after a size
			// change.
			blockX = maxBlockX();
		}
		if (trackDrawable != null) {
			trackDrawable.setBounds(0, 0, getWidth(), getHeight());
			trackDrawable.draw(canvas);
		} else {
			// Without a track drawable, a translucent dark pill is painted instead.
			paint.setColor(0x88000000);
			rect.set(0, 0, getWidth(), getHeight());
			canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, paint);
		}
		int left = (int) blockX;
		if (blockDrawable != null) {
			blockDrawable.setBounds(left, 0, left + blockSize(), blockSize());
			blockDrawable.draw(canvas);
		} else {
			paint.setColor(Color.WHITE);
			canvas.drawCircle(left + blockSize() / 2f, getHeight() / 2f, blockSize() / 2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (unLocked) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// only a touch on the block starts a slide
			if (event.getX() < blockX || event.getX() > blockX + blockSize()) {
				return false;
			}
			dragging = true;
			// Keeps the grab point under the finger, e.g. a block at 0 touched at x 30 then
			// follows the finger 30 px behind.
			touchOffset = event.getX() - blockX;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				blockX = Math.max(0, Math.min(event.getX() - touchOffset, maxBlockX()));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			// A cancel never unlocks, even with the block at the end.
			if (event.getAction() == MotionEvent.ACTION_UP && blockX >= maxBlockX()) {
				unLocked = true;
				invalidate();
				if (listener != null) {
					listener.setUnLocked(true);
				}
			} else {
				blockX = 0;
				invalidate();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
