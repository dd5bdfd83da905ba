package com.renlavex.raz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义的VideoView
 * 测量时总是以较大的一边作为宽度、较小的一边作为高度（横屏）
 */
public class MyVideoView extends VideoView {

	/**
	 * These are static and shared by every instance, default 0. They are used only when a measure
	 * spec is UNSPECIFIED.
	 */
	public static int videoWidth;
	public static int videoHeight;
	
	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // For specs of 720x1280, width becomes 720 and height 1280, and the view is measured as
        // 1280x720.
        if (width >= height) {
            int temp = width;
            width = height;
            height = temp;
        }

		setMeasuredDimension(height, width);
	}
	

}
