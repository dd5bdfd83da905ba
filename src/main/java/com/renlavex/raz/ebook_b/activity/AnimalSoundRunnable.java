/*
 * Plays the current turn's animal sound, animals_<name>.mp3, choosing the name through
 * animalOrder[turnIndex] into animalNames.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.utils.BaseCommon;

class AnimalSoundRunnable implements Runnable {

    final AnimalsFragment owner;

	AnimalSoundRunnable(AnimalsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.playSound(BaseCommon.pathLevelBGame
				+ "animals_"
				+ owner.animalNames[owner.animalOrder[owner.turnIndex]]
				+ ".mp3");
	}

}
