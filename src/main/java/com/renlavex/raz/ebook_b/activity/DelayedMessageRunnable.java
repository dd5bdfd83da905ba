/*
 * Waits 3 s on its own thread, then posts message 0 to AnimalsFragment's handler, which advances
 * the turn.
 */
package com.renlavex.raz.ebook_b.activity;

class DelayedMessageRunnable implements Runnable {

    final AnimalsFragment owner;

	DelayedMessageRunnable(AnimalsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
			owner.handler.sendMessage(owner.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
