package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

/**
 * Steps below 7 post the next step (the jump path has rows 0 to 7). At the end a monster that still has hits while words remain
 * posts message 8 (failure).
 */
class MoveAnimationListener implements Animation.AnimationListener {
	final MagicGame2Activity activity;
	private final int what;
	private final int index;

	MoveAnimationListener(MagicGame2Activity activity, int what, int index) {
		this.activity = activity;
		this.what = what;
		this.index = index;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		if (what < 7) {
			activity.handler.sendMessage(activity.handler.obtainMessage(what, index));
		} else {
			activity.monsterViews[index].setImageDrawable(null);
			if (activity.correctCount < activity.questionCount && activity.monsterCounts[index] > 0) {
				activity.handler.sendMessage(activity.handler.obtainMessage(8, index));
			}
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
