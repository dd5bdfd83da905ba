/*
 * Callback for the shooting animation. At the start it plays the shooting sound. At the end it
 * clears the shown word, marks the word as hidden and calls delayThread with 500 and 0.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.custom.AnimationCallback;

class MeteoriteShootCallback implements AnimationCallback {
	final SpaceTravel2Activity activity;
	
	MeteoriteShootCallback(SpaceTravel2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart() {
		activity.playSentence(activity.path+"shooting_meteorite.mp3", false, false);
	}

	@Override
	public void onAnimationEnd() {
		activity.tvWord.clearAnimation();
		activity.tvWord.setText("");
		activity.isShowWord = false;
		activity.delayThread(500, 0);
	}
}
