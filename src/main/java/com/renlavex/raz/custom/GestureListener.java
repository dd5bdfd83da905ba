package com.renlavex.raz.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Makes MyListView take over a drag that is more vertical than horizontal, and leave sideways
 * drags and taps to its rows.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final MyListView listView;

	GestureListener(MyListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) >= Math.abs(distanceX);
	}
}
