/*
 * Runs when a monster's movement animation ends in MagicGamePindu4Activity, posting the next step
 * to the handler. Once the step reaches maxMoveSteps, the monster is blanked, and if it still has
 * a stage left it is reported as escaped.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class MagicGamePindu4AnimationListener implements Animation.AnimationListener {

	private final int what;
	private final int index;
	
	final MagicGamePindu4Activity activity;

	MagicGamePindu4AnimationListener(final MagicGamePindu4Activity activity, int what, int index) {
		this.activity = activity;
		this.what = what;
		this.index = index;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// Steps below maxMoveSteps are posted as their own message code with the monster index, so
		// handler cases 1 to 10 move it one step further.
		if (what < activity.maxMoveSteps) {
			activity.handler.sendMessage(activity.handler.obtainMessage(what, index));
		} else {
			// Message 38 is sent only while questions remain and the monster's stage is above
			// zero; the handler then hides the monster and starts the losing sequence.
			if (activity.nextAnswerIndex < activity.questionCount
					&& activity.monsterStage[index] > 0) {// 没打中
				activity.monsterViews[index].setImageDrawable(null);

				activity.handler.sendMessage(activity.handler.obtainMessage(
						38, index));
			} else {
				activity.monsterViews[index].setImageDrawable(null);
			}
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

}
