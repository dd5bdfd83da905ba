/*
 * Sleeps two seconds, then posts message 31, which MagicGame5Handler handles by stopping
 * celebrateAnim and restarting enterAnim on the character view.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame5DelayedResetRunnable implements Runnable {
	final MagicGame5Activity activity;

	MagicGame5DelayedResetRunnable(MagicGame5Activity activity) {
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
