/*
 * Handles the end of a cell animation in MagicGame3Activity. Codes below 10 are forwarded with the
 * cell index to its UI handler; larger codes clear the cell image.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class CellAnimationEndListener implements Animation.AnimationListener{

	private final int cellIndex;
	private final int messageWhat;
	final MagicGame3Activity activity;
	
	CellAnimationEndListener(MagicGame3Activity a, int finalMsg, int requestedCell) {
		this.activity = a;
		this.messageWhat = finalMsg;
		this.cellIndex = requestedCell;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Codes below 10 pass through unchanged. For example, code 3 for cell 5 posts what 3 with
		// obj 5.
		if (messageWhat < 10)
		{
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(messageWhat, cellIndex));
		}
		else
		{
			// Message 18 follows only while correctCount is below wordCount and the cell's monster
			// level is still above zero.
			if (activity.correctCount < activity.wordCount
			&& activity.monsterLevels[cellIndex] > 0) {
				activity.monsterImages[cellIndex].setImageDrawable(null);
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(18, cellIndex));

			} else {
				activity.monsterImages[cellIndex].setImageDrawable(null);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
