/*
 * Meant for a worker thread. It sleeps two seconds, then posts message 39 with the stored index to
 * uiHandler, so the UI thread handles it. An interrupt drops the message.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame4DelayedNextRunnable implements Runnable {
	final MagicGame4Activity activity;
	private final int index;

	MagicGame4DelayedNextRunnable(MagicGame4Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(39,
					index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
