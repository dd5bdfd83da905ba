/*
 * Plays the goat game's opening clip after 300 ms, then waits 4.5 seconds before sending message 2
 * so the handler can play the next clip.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.utils.BaseCommon;

class HungryGoatSoundTask implements Runnable {
	final HungryGoatGame	game;

	HungryGoatSoundTask(HungryGoatGame g) {
		game = g;
	}

	public void run() {
		try {
			Thread.sleep(300);
			game.playSound(BaseCommon.pathLevelBGame + "the_hungry_goat.mp3");
			Thread.sleep(4500);
			game.handler.sendMessage(game.handler.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
