/*
 * After a two-second pause on a worker thread, sends message 11, which stops the second arrival
 * animation and restarts the first.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu1DelayedFinishTask implements Runnable {
	final MagicGamePindu1Activity activity;

	Pindu1DelayedFinishTask(MagicGamePindu1Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(11));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
