package com.renlavex.raz.activity_magicgame;

/**
 * Delayed index advance for Pindu level 3. Sleeps 2 seconds then sends message
 * 19 (advance to next index).
 */
class MagicGamePindu3DelayedIndexRunnable implements Runnable {

	final MagicGamePindu3Activity activity;
	private final int index;

	MagicGamePindu3DelayedIndexRunnable(MagicGamePindu3Activity host, int idx) {
		activity = host;
		index = idx;
	}

	@Override
	public void run() {
		try {
			// 500 << 2 = 2000 ms. Handler case 19 ignores the last slot, so questionCount - 1
			// moves nothing.
			Thread.sleep(500L << 2);
			activity.handler.sendMessage(activity.handler.obtainMessage(19, Integer.valueOf(index)));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
