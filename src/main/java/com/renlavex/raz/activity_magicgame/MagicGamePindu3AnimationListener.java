/*
 * Reacts to the end of a Pindu level 3 sprite animation for one slot, choosing what to do by the
 * type given at construction.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

/**
 * Animation listener for Pindu level 3.
 */
class MagicGamePindu3AnimationListener implements Animation.AnimationListener {
	private final int messageType;
	private final int index;
	final MagicGamePindu3Activity activity;

	MagicGamePindu3AnimationListener(MagicGamePindu3Activity activity, int type, int idx) {
		this.activity = activity;
		this.messageType = type;
		this.index = idx;
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// Types below 10 are step messages: the same type is posted to the handler with the slot
		// index, so the handler can start the next step.
		if (messageType < 10) {
			activity.handler.sendMessage(
				activity.handler.obtainMessage(messageType, Integer.valueOf(index)));

		} else if (activity.answeredCount < activity.questionCount && activity.monsterStates[index] > 0) {
			// Types 10 and up end the sprite: its image is cleared, and if questions remain
			// (answeredCount below questionCount) and the slot's state is still positive, message
			// 18 follows, which the handler treats as a loss.
			activity.spriteViews[index].setImageDrawable(null);
			activity.handler.sendMessage(
				activity.handler.obtainMessage(18, Integer.valueOf(index)));
		} else {
			// With no questions left, or the monster already at state 0, only the image is cleared
			// and no message is sent.
			activity.spriteViews[index].setImageDrawable(null);
		}
	}
}
