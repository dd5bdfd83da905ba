package com.renlavex.raz.level_a_game;

import com.renlavex.raz.custom.AnimationCallback;

/**
 * Only the animation's end matters: it asks the good screen's handler to play its next stage.
 */
class LevelAHostAnimationCallback implements AnimationCallback{
	final  CommonGoodActivity owner;
	LevelAHostAnimationCallback(final CommonGoodActivity owner) {this.owner = owner;}
	@Override
	public void onAnimationStart() {
		
	}

	@Override
	public void onAnimationEnd() {
		owner.handler.playNext();
	}

}
