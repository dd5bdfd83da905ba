package com.renlavex.raz.wheel;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size of an activity's display, in px.
 */
public class ScreenSizeHelper {

	private DisplayMetrics metrics = new DisplayMetrics();

	public ScreenSizeHelper(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
