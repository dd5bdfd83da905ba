/*
 * A GridView that always measures its height against a very large AT_MOST bound, so it grows to
 * fit all its rows, which suits a grid placed inside a scrolling parent.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with the largest possible height so every row is shown
		int custom_heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		// The top two bits of a measure spec hold the mode, so the size is shifted down to fit in
		// the remaining 30 bits.
		super.onMeasure(widthMeasureSpec, custom_heightMeasureSpec);
	}

}
