/*
 * A LinearLayout that draws only its leftmost horizontalClipping pixels. The gesture listener
 * widens this clip as the content slides, so the menu is revealed in step with the drag.
 */
package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SampleAppMenuView extends LinearLayout{

	/**
	 * Starts at 0, so the clip leaves no visible area until a width is set.
	 */
	int horizontalClipping = 0;
	
	public SampleAppMenuView(Context context) {
		super(context);
	}

	public SampleAppMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Horizontal clip the menu
	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.clipRect(0, 0, horizontalClipping, canvas.getHeight());
	    super.onDraw(canvas);	    
	    
	}
	
	public void setHorizontalClipping(int clipping)
	{
		horizontalClipping = clipping;
		// Invalidation makes onDraw run again with the new clip width.
		invalidate();
	}
}
