/*
 * Builds RelativeLayout params that rescale a view's current layout size by s/density and set
 * margins scaled by screen width against a 480-pixel baseline.
 */
package com.renlavex.raz.utils;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;

public class MvListLayoutParameters {

	public static RelativeLayout.LayoutParams getImgParams(int screenWidth,
			float density, float s, ImageView iv) {

		int width = iv.getLayoutParams().width;
		int height = iv.getLayoutParams().height;

		// Width 200 with s 1.5 and density 2 gives 150; the view must already have layout params.
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
				Float.valueOf(width * s / density).intValue(), Float.valueOf(
						height * s / density).intValue());
		imgParams.addRule(RelativeLayout.BELOW, R.id.iv_mv_left);
		float sacle = screenWidth / 480f;

		if (density > 1.5) {
			imgParams.topMargin = Float.valueOf(3 * sacle * density).intValue();
		}
		// A 720-pixel screen gives scale 1.5, so the margin is 42; density 2 also adds a top
		// margin of 9.
		imgParams.leftMargin = Float.valueOf(sacle * 19 * 1.5f).intValue();

		return imgParams;
	}

	public static RelativeLayout.LayoutParams getRelaParams(int screenWidth,
			float density, float s, RelativeLayout rl) {

		int width = rl.getLayoutParams().width;
		int height = rl.getLayoutParams().height;

		RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(
				Float.valueOf(width * s / density).intValue(), Float.valueOf(
						height * s / density).intValue());
		float sacle = screenWidth / 480f;
		// A 720-pixel screen gives 56.
		relaParams.leftMargin = Float.valueOf(sacle * 25 * 1.5f).intValue();

		return relaParams;
	}

}
