/*
 * Converts dp to whole pixels by screen density, rounding half up: 7 dp at density 1.5 is 10.5,
 * giving 11.
 */
package com.renlavex.raz.utils;

import android.content.Context;

public class DisplayUtil {

	/** dp 转为像素，四舍五入 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
