package com.renlavex.raz.level_a_game;

import com.renlavex.raz.custom.AnimationCallback;

/**
 * Only the animation's end matters: it asks the owner's handler to playNext.
 */
class LevelAHostAnimationCallback implements AnimationCallback{
	final  LevelAStageController owner;
	LevelAHostAnimationCallback(final LevelAStageController owner) {this.owner = owner;}
	@Override
	public void onAnimationStart() {
		
	}

	@Override
	public void onAnimationEnd() {
		owner.handler.playNext();
	}

}
