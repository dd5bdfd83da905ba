/*
 * A TextView that adds no behaviour: each of its three constructors passes its arguments straight
 * to the matching TextView constructor.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for long Chinese descriptions (the medal text).
 */
public class CYTextView extends TextView {

	public CYTextView(Context context) {
		super(context);
	}

	public CYTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CYTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
