/*
 * Bridges the end of a bubble animation step to the activity's UI handler, so the next step always
 * runs on the main thread.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class Pindu1AnimationEndListener implements Animation.AnimationListener {
	final MagicGamePindu1Activity activity;
	private final int messageWhat;
	private final int index;

	Pindu1AnimationEndListener(MagicGamePindu1Activity a, int w, int i) {
		this.activity = a;
		this.messageWhat = w;
		this.index = i;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Steps 1 to 7 send their own number as the message code with the bubble index, so the
		// handler moves that bubble one step on; step 8 and above are the final step.
		if (messageWhat < 8) {
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(messageWhat, index));
		} else if (activity.answeredCount < activity.wordCount && activity.bubbleType[index] > 0) {
			activity.bubbleViews[index].setImageDrawable(null);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(8, index));
		} else {
			activity.bubbleViews[index].setImageDrawable(null);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
