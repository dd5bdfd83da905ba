/*
 * A horizontal scroll view that, when scrolled to either end, lets its first child be dragged past
 * the edge at a third of the finger's speed and animates it back on release. handleTouch runs
 * before the normal scrolling on every event; originalRect holds the child's resting bounds and is
 * non-empty exactly while an edge drag is in progress. The child is taken in onFinishInflate, so
 * this only works when the view is inflated with a child.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class MyScrollView extends HorizontalScrollView {

	private View child;
	private float lastX;
	private Rect originalRect = new Rect();

	public MyScrollView(Context context, AttributeSet attr) {
		super(context,attr);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	public void animateBack() {
		// Built before the relayout, so it starts from the dragged left position and moves toward
		// the resting one.
		TranslateAnimation animation = new TranslateAnimation(child.getLeft(),
				originalRect.left, 0, 0);
		animation.setDuration(200);
		child.startAnimation(animation);
		// The child is put back at rest at once while the animation plays; clearing the rect ends
		// the drag state.
		child.layout(originalRect.left, originalRect.top, originalRect.right,
				originalRect.bottom);
		originalRect.setEmpty();
	}

	public void handleTouch(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			lastX = ev.getX();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float X = ev.getX();
			// Damped by three, e.g. a 30 px move shifts the child 10 px; the cast comes before the
			// division, so the fraction is dropped.
			int delt = (int) (lastX - X) / 3;
			lastX = X;
			if (isAtEdge()) {
				// The first move at an edge only records the resting bounds; shifting starts with
				// the next move.
				if (originalRect.isEmpty()) {
					originalRect.set(child.getLeft(), child.getTop(),
							child.getRight(), child.getBottom());
				} else {
					int childleft = child.getLeft();
					child.layout(childleft - delt, child.getTop(),
							child.getRight() - delt, child.getBottom());
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (hasMoved()) {
				animateBack();
			}
			break;
		}
		default:
			break;
		}
	}

	public boolean hasMoved() {
		return !originalRect.isEmpty();
	}

	public boolean isAtEdge() {
		int childMeasuredWidth = child.getMeasuredWidth();
		int horizontalScrollHeight = getWidth();
		int scrollX = getScrollX();
		// True at the left end (scroll 0) or the right end, where the scroll equals the child's
		// width minus this view's width.
		return scrollX == 0 || scrollX == childMeasuredWidth - horizontalScrollHeight;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			child = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean isTouch = false;
		if (child == null) {
			isTouch = super.onTouchEvent(ev);
		} else {
			handleTouch(ev);
			isTouch = super.onTouchEvent(ev);
		}
		return isTouch;
	}
}
