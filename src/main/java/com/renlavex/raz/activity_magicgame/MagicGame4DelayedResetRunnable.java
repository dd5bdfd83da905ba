/*
 * Sleeps two seconds on a worker thread, then posts message 31 with no payload to uiHandler. An
 * interrupt during the sleep cancels the post.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame4DelayedResetRunnable implements Runnable {
	final MagicGame4Activity activity;

	MagicGame4DelayedResetRunnable(MagicGame4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(31));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
