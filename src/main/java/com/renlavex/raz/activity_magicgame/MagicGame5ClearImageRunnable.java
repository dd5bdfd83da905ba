/*
 * Sleeps 1.6 seconds on its own thread, then posts message 32 with the index. MagicGame5Handler
 * handles 32 by clearing that monster view's image, so the smoke animation shows until then.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame5ClearImageRunnable implements Runnable {
	final MagicGame5Handler handler;
	private final int index;

	MagicGame5ClearImageRunnable(MagicGame5Handler handler, int index) {
		this.handler = handler;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1600);
			handler.activity.handler.sendMessage(handler.activity.handler
					.obtainMessage(32, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
