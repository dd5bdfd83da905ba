/*
 * Runs on its own thread, waits 1.6 seconds, then posts message 32 with the monster index, which
 * makes the Pindu5 handler blank that monster's image after the smoke animation.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu5DelayedClearTask implements Runnable {

	private final int index;

	final MagicGamePindu5Handler handler;

	MagicGamePindu5DelayedClearTask(MagicGamePindu5Handler handler, int index) {
		this.handler = handler;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			// An interrupt during this sleep skips the message, so the image is not cleared.
			Thread.sleep(1600);
			handler.activity.handler.sendMessage(handler.activity.handler
					.obtainMessage(32, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
