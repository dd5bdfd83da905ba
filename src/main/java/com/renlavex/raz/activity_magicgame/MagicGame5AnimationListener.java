/*
 * Ends one leg of a monster's path. Below maxStep it posts messageWhat with the index, and
 * MagicGame5Handler's cases 1 to 10 carry the path on.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class MagicGame5AnimationListener implements Animation.AnimationListener {
	final MagicGame5Activity activity;
	private final int messageWhat;
	private final int index;

	MagicGame5AnimationListener(MagicGame5Activity activity, int messageWhat,
			int index) {
		this.activity = activity;
		this.messageWhat = messageWhat;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (messageWhat < activity.maxStep)
			activity.handler.sendMessage(activity.handler.obtainMessage(
					messageWhat, index));
		else {
			// Past the last step the view is cleared. Message 38, the handler's failure path, is
			// sent only if correctCount is below questionCount and this slot's monsterCounts is
			// above zero.
			if (activity.correctCount < activity.questionCount
					&& activity.monsterCounts[index] > 0) {
				activity.monsterViews[index].setImageDrawable(null);
				activity.handler.sendMessage(activity.handler.obtainMessage(
						38, index));
			} else {
				activity.monsterViews[index].setImageDrawable(null);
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
