/*
 * Animation listener for the little-hen screen. When an animation starts it swaps the before view
 * for the after view; when it ends it hides the animation view, shows the given view, marks the
 * animation done and moves the activity on by its step type. Mode 1 skips every visibility change.
 */
package com.renlavex.raz.level_a_game;

import android.view.View;

import com.renlavex.raz.custom.AnimationCallback;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.utils.CommonAnimation;

class LevelAHenAnimationCallback implements AnimationCallback{
	final  LevelALittleHen1Activity activity;
	LevelAHenAnimationCallback(final LevelALittleHen1Activity activity, int mode, AnimationImageView ian, View b) {this.activity = activity;
		this.mode = mode;
		imageView = ian;
		view = b;
	}
	private final int mode;
	private final AnimationImageView imageView;
	private final View view;
	@Override
	public void onAnimationStart() {
		if (mode != 1) {
			// The visibility check makes the swap happen once; later starts find beforeView
			// already gone and change nothing.
			if (activity.beforeView.getVisibility() == View.VISIBLE) {
				activity.beforeView.setVisibility(View.GONE);
				activity.afterView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAnimationEnd() {
		if (mode != 1) {
			imageView.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
		}
		// The flag is set for every mode and step type, even when neither branch below runs.
		activity.animationDone = true;
		// Step type 2 jumps to step 2. Type 1 shows the hand view, calls moveView with 0 and
		// starts its animation. Any other type only sets the flag.
		if (activity.stepType == 2) {
			activity.showStep(2);
		} else if (activity.stepType == 1) {
			activity.handView.setVisibility(View.VISIBLE);
			activity.moveView(activity.handView, 0);
			CommonAnimation.startShouAnimation(activity.handView);
		}
	}

}
