/*
 * After 300 ms on its own thread, asks AnimalsFragment to play go_animals_go.mp3 from
 * BaseCommon.pathLevelBGame.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.utils.BaseCommon;

class GoAnimalsSoundRunnable implements Runnable {

    final AnimalsFragment owner;

	GoAnimalsSoundRunnable(AnimalsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
			owner.playSound(BaseCommon.pathLevelBGame
					+ "go_animals_go.mp3");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
