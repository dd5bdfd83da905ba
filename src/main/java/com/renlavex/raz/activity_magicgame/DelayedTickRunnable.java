/*
 * After a 400 ms pause on a worker thread, sends message 17. MagicGamePindu7Handler turns that
 * message into a call to onLetterDone.
 */
package com.renlavex.raz.activity_magicgame;

class DelayedTickRunnable implements Runnable {
	final MagicGamePindu7Activity activity;

	DelayedTickRunnable(MagicGamePindu7Activity activity) {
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
