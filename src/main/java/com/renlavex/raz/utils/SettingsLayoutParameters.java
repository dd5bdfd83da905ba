/*
 * Builds RelativeLayout parameters for settings-screen views. The static getters reuse the view's
 * existing LayoutParams, so the view must already sit in a RelativeLayout. They add rules and
 * margins to that same object and return it. Left margins scale from a 480-pixel-wide reference
 * and are multiplied by 1.5.
 */
package com.renlavex.raz.utils;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;

public class SettingsLayoutParameters {

	public static RelativeLayout.LayoutParams getHomeParams(int screenWidth, float scale, ImageView home) {
		RelativeLayout.LayoutParams homeParams = (RelativeLayout.LayoutParams) home.getLayoutParams();
		homeParams.addRule(RelativeLayout.ALIGN_LEFT);
		homeParams.topMargin = Float.valueOf(10 * scale).intValue();
		// With screenWidth 1080 this is 1080/480 × 80 × 1.5 = 270; intValue truncates any
		// fraction.
		homeParams.leftMargin = Float.valueOf((screenWidth / 480f) * 80 * 1.5f).intValue();
		return homeParams;
	}

	public static RelativeLayout.LayoutParams getLayoutParams(int screenWidth, float scale, float dialogHeight, RelativeLayout rl_btn, int lr) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_btn.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_LEFT, lr);
		params.addRule(RelativeLayout.BELOW, R.id.game_about_rl_exit);
		// At width 1080 this is 2.25 × 50 × 1.5 = 168.75, truncated to 168.
		params.leftMargin = Float.valueOf(screenWidth / 480f * 50 * 1.5f).intValue();
		return params;
	}

	public static RelativeLayout.LayoutParams getLeftParams(int screenWidth, float scale, float dialogHeight, ImageButton leftBtn, int R_id) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftBtn.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_LEFT);
		params.addRule(RelativeLayout.BELOW, R_id);
		// The top margin grows with both density and dialog height: scale 2 and dialogHeight 1.5
		// give 18.
		params.topMargin = Float.valueOf(6 * scale * dialogHeight).intValue();
		params.leftMargin = Float.valueOf(80 * (screenWidth / 480f) * 1.5f).intValue();
		return params;
	}

	/**
	 * Unlike the static getters, this creates fresh parameters rather than changing a view's
	 * current ones.
	 */
	public RelativeLayout.LayoutParams layoutParams(int width, int height, int below, int topMargin) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.BELOW, below);
		params.topMargin = topMargin;
		return params;
	}

}
