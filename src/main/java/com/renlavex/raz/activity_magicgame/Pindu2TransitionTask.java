/*
 * Sleeps 400 ms on a worker thread, then sends message 17 so the handler calls placeLetter on the
 * UI thread.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu2TransitionTask implements Runnable {
	final MagicGamePindu2Activity activity;

	Pindu2TransitionTask(MagicGamePindu2Activity a) {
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
