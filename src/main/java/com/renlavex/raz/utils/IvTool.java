/*
 * Sets or clears an ImageView's background through one static call.
 */
package com.renlavex.raz.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class IvTool {

	/** 设置背景；传 null 时去掉背景，不再引用原来的图片 */
	public static void ivSetBackground(ImageView iv, Drawable drawable) {
		iv.setBackgroundDrawable(drawable);
	}
}
