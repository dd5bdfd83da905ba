/*
 * A fragment that is its own touch listener but returns false, so each touch stays unconsumed and
 * passes on.
 */
package com.renlavex.raz.colorgame;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

/**
 * 什么都不加写触摸监听
 * 
 */
public class NoOpTouchFragment extends Fragment implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
