/*
 * Waits 400 ms on a worker thread, then posts message 17, which makes the Pindu5 handler call
 * onLetterPlaced on the activity.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu5StartTask implements Runnable {

	final MagicGamePindu5Activity activity;

	MagicGamePindu5StartTask(final MagicGamePindu5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(400);
			activity.handler.sendMessage(activity.handler.obtainMessage(17));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
