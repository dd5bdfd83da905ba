/*
 * Waits 400 ms off the UI thread, then sends message 17 so the handler calls onLetterPlaced on the
 * main thread.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu1TransitionTask implements Runnable {
	final MagicGamePindu1Activity activity;

	Pindu1TransitionTask(MagicGamePindu1Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(400);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(17));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
