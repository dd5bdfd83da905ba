/*
 * Drag and fling only change nextX. onLayout turns the change into dx = currentX - nextX, drops
 * children that have left the screen, adds new ones at both ends, places them all and then sets
 * currentX to nextX. firstPosition and firstLeft tie the first child to its adapter position and
 * its content offset. While a fling runs, onLayout posts another layout pass.
 */
package com.renlavex.raz.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.renlavex.raz.R;

import java.util.LinkedList;

/**
 * List that lays its items out from left to right and scrolls sideways by drag and fling. Only
 * the visible items are children; items scrolled out are kept for reuse as convertView. A tap
 * calls the item click listener. dividerWidth (and divider, if set) separate the items.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/** adapter position of the first child */
	private int firstPosition;
	/** left edge of the first child, relative to the scrolled content start */
	private int firstLeft;
	/** current and wanted scroll of the content, in px */
	private int currentX;
	private int nextX;
	/**
	 * Stays at Integer.MAX_VALUE until the last item has been laid out, so scrolling toward the
	 * end is not stopped early.
	 */
	private int maxX = Integer.MAX_VALUE;
	private int dividerWidth;
	private Drawable divider;
	private boolean dataChanged;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	/**
	 * Holds children removed at either edge; obtainChild hands one back to adapter.getView as
	 * convertView, or null when this list is empty.
	 */
	private LinkedList<View> recycled = new LinkedList<View>();

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only marks the change; the next onLayout rebuilds the children and keeps the scroll
			// offset.
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
		divider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
		dividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth,
				divider != null ? divider.getIntrinsicWidth() : 0);
		if (dividerWidth < 0) {
			dividerWidth = 0;
		}
		a.recycle();
		setWillNotDraw(divider == null);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling, and returning true lets the detector see the rest
				// of the gesture.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so a finger moving 20 px to the
				// left adds 20 and shows items further along.
				nextX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated so that a leftward fling (negative velocityX) raises
				// nextX; the fling stays between 0 and maxX.
				scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Only x is tested, so a tap in a divider gap matches no child and returns
					// false.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = firstPosition + i;
						performItemClick(child, position, adapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void reset() {
		firstPosition = 0;
		firstLeft = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		recycled.clear();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Children get the event first, but the detector sees it either way, so a drag that starts
		// on a child still scrolls.
		return gestureDetector.onTouchEvent(ev) || handled;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// reset sets currentX to 0 and removes all children, so the refill runs from position
			// 0 up to the kept offset.
			int keepX = nextX;
			reset();
			nextX = keepX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		if (nextX < 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX > maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// Negative when scrolling toward the end: currentX 100 and nextX 130 give dx = -30, so the
		// children move 30 px to the left.
		int dx = currentX - nextX;
		removeHiddenItems(dx);
		fillItems(dx);
		placeItems();
		currentX = nextX;
		if (!scroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private void removeHiddenItems(int dx) {
		View child = getChildAt(0);
		// Example: a 100 px child with its right edge at 40, divider 10 and dx = -50 gives 40 - 50
		// + 10 = 0, so it is removed and firstLeft grows by 110.
		while (child != null && child.getRight() + dx + dividerWidth <= 0) {
			firstLeft += child.getMeasuredWidth() + dividerWidth;
			firstPosition++;
			recycled.offer(child);
			removeViewInLayout(child);
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycled.offer(child);
			removeViewInLayout(child);
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillItems(int dx) {
		// to the right; edges are screen x before the shift by dx
		int edge = firstLeft - currentX;
		for (int i = 0; i < getChildCount(); i++) {
			edge += getChildAt(i).getMeasuredWidth() + dividerWidth;
		}
		int position = firstPosition + getChildCount();
		while (edge + dx < getWidth() && position < adapter.getCount()) {
			View child = obtainChild(position, -1);
			edge += child.getMeasuredWidth() + dividerWidth;
			// Example: five 100 px items with divider 10 in a 300 px view at currentX 0 end with
			// edge 550, so maxX = 550 - 10 - 300 = 240; content narrower than the view gives 0.
			if (position == adapter.getCount() - 1) {
				// the end is known once the last item is laid out
				maxX = Math.max(0, currentX + edge - dividerWidth - getWidth());
			}
			position++;
		}
		// to the left
		edge = firstLeft - currentX - dividerWidth;
		// edge is the left side of the first child minus one divider; earlier items are added at
		// index 0 while that point is still on screen.
		while (edge + dx > 0 && firstPosition > 0) {
			firstPosition--;
			View child = obtainChild(firstPosition, 0);
			edge -= child.getMeasuredWidth() + dividerWidth;
			firstLeft -= child.getMeasuredWidth() + dividerWidth;
		}
	}

	private View obtainChild(int position, int index) {
		View child = adapter.getView(position, recycled.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child;
	}

	private void placeItems() {
		int left = firstLeft - nextX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width + dividerWidth;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (divider != null) {
			// Stops one short so that no divider follows the last child.
			for (int i = 0; i < getChildCount() - 1; i++) {
				View child = getChildAt(i);
				divider.setBounds(child.getRight(), 0, child.getRight() + dividerWidth, getHeight());
				divider.draw(canvas);
			}
		}
	}
}
