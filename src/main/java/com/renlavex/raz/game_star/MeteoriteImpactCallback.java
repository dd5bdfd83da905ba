/*
 * Callback for the impact animation. At the start it plays the impact sound. At the end it clears
 * the shown word, marks the word as hidden and calls delayThread with 1000 and 2.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.custom.AnimationCallback;

class MeteoriteImpactCallback implements AnimationCallback {
	final SpaceTravel2Activity activity;
	
	MeteoriteImpactCallback(SpaceTravel2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart() {
		activity.playSentence(activity.path+"meteorite_impact.mp3", false, false);
	}

	@Override
	public void onAnimationEnd() {
		activity.tvWord.clearAnimation();
		activity.tvWord.setText("");
		activity.isShowWord = false;
		activity.delayThread(1000, 2);
	}
}
