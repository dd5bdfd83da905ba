package com.renlavex.raz.activity_magicgame;

/**
 * Delayed start for Pindu level 3.
 * Sleeps 400ms then sends message 17.
 */
class MagicGamePindu3DelayedStartRunnable implements Runnable {

	final MagicGamePindu3Activity activity;

	MagicGamePindu3DelayedStartRunnable(MagicGamePindu3Activity host) {
		activity = host;
	}

	@Override
	public void run() {
		try {
			// 100 << 2 = 400 ms. Message 17 then makes the handler call onAnswerPlaced on its own
			// thread.
			Thread.sleep(100L << 2);
			activity.handler.sendMessage(
				activity.handler.obtainMessage(17));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
