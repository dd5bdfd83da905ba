/*
 * Ends one leg of an animal's path. Below maxStepIndex it posts messageWhat with the index, and
 * MagicGame6Handler's cases 1 to 10 carry the path on.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class MagicGame6AnimationListener implements Animation.AnimationListener {
	final MagicGame6Activity activity;
	private final int messageWhat;
	private final int index;

	MagicGame6AnimationListener(MagicGame6Activity activity, int messageWhat,
			int index) {
		this.activity = activity;
		this.messageWhat = messageWhat;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (messageWhat < activity.maxStepIndex)
			activity.handler.sendMessage(activity.handler.obtainMessage(
					messageWhat, index));
		else {
			// Past the last step the view is cleared. Message 38, the handler's failure path, is
			// sent only if answeredCount is below wordCount and this slot's monsterCounts is above
			// zero.
			if (activity.answeredCount < activity.wordCount
					&& activity.monsterCounts[index] > 0) {
				activity.animalViews[index].setImageDrawable(null);
				activity.handler.sendMessage(activity.handler.obtainMessage(
						38, index));
			} else {
				activity.animalViews[index].setImageDrawable(null);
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
