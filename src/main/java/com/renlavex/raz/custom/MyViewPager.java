package com.renlavex.raz.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages can be swiped only while unlocked is true; setCurrentItem still moves it
 * when locked, so the level buttons can page it.
 */
public class MyViewPager extends ViewPager {

	public boolean unlocked = true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return unlocked && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return unlocked && super.onTouchEvent(event);
	}
}
