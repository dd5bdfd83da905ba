/*
 * After 300 ms on its own thread, plays three_baby_birds.mp3 through playSound, which stays silent
 * once the player has been released.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.utils.BaseCommon;

class IntroSoundRunnable implements Runnable {

    final BabyBirdsFragment owner;

	IntroSoundRunnable(BabyBirdsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
			owner.playSound(BaseCommon.pathLevelBGame
					+ "three_baby_birds.mp3");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
