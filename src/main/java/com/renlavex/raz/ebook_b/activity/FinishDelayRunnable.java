/*
 * Waits 2.2 s on its own thread, then posts message 3, on which BabyBirdsHandler ends the game.
 */
package com.renlavex.raz.ebook_b.activity;

class FinishDelayRunnable implements Runnable {

    final BabyBirdsFragment owner;

	FinishDelayRunnable(BabyBirdsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2200);
			owner.handler.sendMessage(owner.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
