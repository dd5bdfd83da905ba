/*
 * A horizontal scroll view that notifies one optional ScrollListener after every scroll position
 * change; setting a listener replaces the previous one, and null turns notification off.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ParallaxInnerScrollView extends HorizontalScrollView {

	private ScrollListener scrollListener;

	public ParallaxInnerScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ParallaxInnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParallaxInnerScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// The listener receives no positions, only the fact that a scroll happened, and only
			// after super has handled it.
			scrollListener.onScroll();
		}
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

}
