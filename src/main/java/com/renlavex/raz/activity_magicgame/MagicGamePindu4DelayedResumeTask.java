/*
 * Waits two seconds on a worker thread, then posts message 31, which stops lailaiAnim2 and shows
 * and restarts lailaiAnim1 in lailaiView.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu4DelayedResumeTask implements Runnable {

	final MagicGamePindu4Activity activity;

	MagicGamePindu4DelayedResumeTask(final MagicGamePindu4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(31));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
