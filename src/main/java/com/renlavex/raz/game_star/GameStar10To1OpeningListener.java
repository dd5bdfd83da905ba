/*
 * Runs when GameStar10To1Activity's opening animation ends. It calls setLetterEnable(true), then
 * stops the opening image's animation, drops its drawable and sets it GONE so it takes no layout
 * space.
 */
package com.renlavex.raz.game_star;

import android.view.View;

import com.renlavex.raz.custom.AnimationCallback;

class GameStar10To1OpeningListener implements AnimationCallback {

	final GameStar10To1Activity activity;

	GameStar10To1OpeningListener(GameStar10To1Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAnimationStart() {

	}

	@Override
	public void onAnimationEnd() {
		activity.setLetterEnable(true);
		activity.ivOpeningAnimation.clearAnimation();
		activity.ivOpeningAnimation.setImageDrawable(null);
		activity.ivOpeningAnimation.setVisibility(View.GONE);
	}
}
