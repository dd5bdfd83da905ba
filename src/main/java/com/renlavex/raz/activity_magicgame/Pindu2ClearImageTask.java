/*
 * After a 1.6-second sleep on a worker thread, sends message 12 with a word image index so the
 * second game's handler clears that image.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu2ClearImageTask implements Runnable {
	final Pindu2MessageHandler handler;
	private final int index;

	Pindu2ClearImageTask(Pindu2MessageHandler handler, int index) {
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
