/*
 * After a one-second pause on its own thread, sends message 1 to the game's handler when the flag
 * is set, which clears positionBiz, or otherwise message 0, which finishes the game.
 */
package com.renlavex.raz.ebook_b.activity;

class HungryGoatDelayTask implements Runnable {
	final HungryGoatGame	game;
	private final boolean	playFeedback;

	HungryGoatDelayTask(HungryGoatGame g, boolean keyPressed) {
		game = g;
		playFeedback = keyPressed;
	}

	public void run() {
		try {
			Thread.sleep(1000);
			if (playFeedback) {
				game.handler.sendMessage(game.handler.obtainMessage(1));
			} else {
				game.handler.sendMessage(game.handler.obtainMessage(0));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
