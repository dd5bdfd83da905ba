/*
 * Listens for the end of one movement animation. If messageWhat is below maxMoveStep, it posts
 * that step with the index to uiHandler so the next leg can run. Otherwise the monster's image is
 * cleared.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class MagicGame4AnimationListener implements Animation.AnimationListener {
	final MagicGame4Activity activity;
	private final int messageWhat;
	private final int index;

	MagicGame4AnimationListener(MagicGame4Activity activity, int messageWhat,
			int index) {
		this.activity = activity;
		this.messageWhat = messageWhat;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (messageWhat < activity.maxMoveStep)
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
					messageWhat, index));
		else {
			// At the last step, message 38 is sent only while solvedCount is below levelWordCount
			// and monsterStates for this slot is still positive. In every other case the image is
			// just cleared.
			if (activity.solvedCount < activity.levelWordCount
					&& activity.monsterStates[index] > 0) {
				activity.monsterImages[index].setImageDrawable(null);
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
						38, index));
			} else {
				activity.monsterImages[index].setImageDrawable(null);
			}
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
