/*
 * Animator listener for GameStar7To2Activity's Lailai view. When an animation ends, including
 * after a cancel, it resets the view to the circus_troupe_lailai_1 image loaded by
 * CommonBitmap.drawableChange from imgPath. Start, repeat and cancel do nothing.
 */
package com.renlavex.raz.game_star;

import android.animation.Animator;

import com.renlavex.raz.utils.CommonBitmap;

class GameStar7To2LailaiListener implements Animator.AnimatorListener {

	final GameStar7To2Activity activity;

	GameStar7To2LailaiListener(GameStar7To2Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.ivLailai.setImageDrawable(CommonBitmap.drawableChange(activity.imgPath, "circus_troupe_lailai_1"));
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}
}
