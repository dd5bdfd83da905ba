/*
 * A ListView that grows to the full height of its items and routes touch interception through a
 * GestureDetector built on GestureListener, which receives this list. Every constructor creates
 * that detector.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {

	private GestureDetector gestureDetector;

	public MyListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(
				new GestureListener(this));
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This constructor also clears the fading edge.
		gestureDetector = new GestureDetector(
				new GestureListener(this));
		this.setFadingEdgeLength(0);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(
				new GestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Super still sees the event so the list keeps its own gesture tracking, but its answer is
		// ignored; whether the list takes the events is decided only by the detector.
		super.onInterceptTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with the largest possible height so every item is shown
		int custom_heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		// As with any measure spec, the size has to fit below the two mode bits, hence the shift.
		super.onMeasure(widthMeasureSpec, custom_heightMeasureSpec);
	}

}
