/*
 * Waits 1.6 seconds on a worker thread, then sends message 32 with the tile index.
 * MagicGamePindu7Handler handles that message by clearing the tile's image.
 */
package com.renlavex.raz.activity_magicgame;

class DelayedClearTileRunnable implements Runnable {
	final MagicGamePindu7Handler handler;
	private final int index;

	DelayedClearTileRunnable(MagicGamePindu7Handler handler, int index) {
		this.handler = handler;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1600);
			handler.activity.handler.sendMessage(handler.activity.handler
					.obtainMessage(32, Integer.valueOf(this.index)));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
