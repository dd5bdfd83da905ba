/*
 * Chains a monster's movement animations. When one step ends, it posts the next step to the
 * handler. After the last step it clears the tile, and sends failure message 38 if the monster is
 * still alive and the level is unfinished.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class TileAnimationListener implements Animation.AnimationListener{
	final MagicGamePindu7Activity activity;
	private final int what;
	private final int index;
	
	TileAnimationListener(MagicGamePindu7Activity activity,int what,int index){
		this.activity = activity;
		this.what = what;
		this.index = index;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Steps below maxShowIndex continue. With maxShowIndex 11, the step-5 animation sends
		// message 5, which moves the monster to step 6.
		if (what < activity.maxShowIndex) {
			activity.handler.sendMessage(activity.handler.obtainMessage(this.what, Integer.valueOf(this.index)));
			return;
		}
	
		// If every word is answered or the monster's type is already zero, there is no penalty and
		// only the image is cleared.
		if ((activity.answeredCount >= activity.levelCount) || (activity.monsterTypes[this.index] <= 0)) {
			activity.monsterImages[this.index].setImageDrawable(null);
			return;
		}
		
		activity.monsterImages[this.index].setImageDrawable(null);
		activity.handler.sendMessage(activity.handler.obtainMessage(38, Integer.valueOf(this.index)));
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

}
