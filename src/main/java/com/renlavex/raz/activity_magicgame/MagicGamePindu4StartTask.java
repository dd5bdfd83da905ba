/*
 * Waits 400 ms on a worker thread, then posts message 17, which makes the handler call
 * onLetterDropped on the activity.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu4StartTask implements Runnable {

	final MagicGamePindu4Activity activity;

	MagicGamePindu4StartTask(final MagicGamePindu4Activity activity) {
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
