package com.renlavex.raz.activity_magicgame;

/**
 * Delayed reset for Pindu level 3. Sleeps 2 seconds then sends message 11
 * (reset).
 */
class MagicGamePindu3DelayedResetRunnable implements Runnable {

	final MagicGamePindu3Activity activity;

	MagicGamePindu3DelayedResetRunnable(MagicGamePindu3Activity host) {
		activity = host;
	}

	@Override
	public void run() {
		try {
			// 500 << 2 = 2000 ms. Message 11 stops walkAnim and restarts enterAnim, and takes no
			// msg.obj.
			Thread.sleep(500L << 2);
			activity.handler.sendMessage(activity.handler.obtainMessage(11));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
