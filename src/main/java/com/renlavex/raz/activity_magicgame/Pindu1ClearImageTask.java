/*
 * Waits 1.6 seconds off the UI thread, then sends message 12 with the bubble index so the
 * handler's activity clears that bubble's image.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu1ClearImageTask implements Runnable {
	final Pindu1MessageHandler handler;
	private final int index;

	Pindu1ClearImageTask(Pindu1MessageHandler handler, int index) {
		this.handler = handler;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1600);
			handler.activity.uiHandler.sendMessage(handler.activity.uiHandler.obtainMessage(12, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
