/*
 * Reacts to the end of one cell's animation in MagicGame1Activity by posting work to the
 * activity's handler, so follow-up changes run through that handler's queue rather than inside the
 * animation callback.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class MagicGame1AnimationListener implements Animation.AnimationListener {

	final MagicGame1Activity activity;
	private final int what;
	private final int index;

	MagicGame1AnimationListener(final MagicGame1Activity activity, int what, int index) {
		this.activity = activity;
		this.what = what;
		this.index = index;
	}

	public void onAnimationStart(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		// Values 0 to 7 are forwarded unchanged as the message code, with the cell index as its
		// object; 8 and above end the cell's sequence here.
		if (what < 8) {
			activity.handler.sendMessage(activity.handler.obtainMessage(what, index));
		} else {
			// Both branches blank the cell image; message 8 is sent only while correctCount is
			// below wordCount and this cell's hit count is still positive.
			if (activity.correctCount < activity.wordCount && activity.cellHitCounts[index] > 0) {// 飞机没有打中
				activity.cellImages[index].setImageDrawable(null);
				activity.handler.sendMessage(activity.handler.obtainMessage(8, index));
			} else {
				activity.cellImages[index].setImageDrawable(null);
			}
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

}
