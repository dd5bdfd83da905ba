package com.renlavex.raz.activity_magicgame;

/**
 * Delayed message runnable for Pindu level 3. Sleeps 2 seconds then sends a
 * Handler message.
 */
class MagicGamePindu3DelayedMessageRunnable implements Runnable {

	private final int index;
	final MagicGamePindu3Activity activity;

	MagicGamePindu3DelayedMessageRunnable(MagicGamePindu3Activity host, int idx) {
		activity = host;
		index = idx;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
			// index becomes the message code and no msg.obj is set, so the target case must not
			// read msg.obj.
			activity.handler.sendMessage(activity.handler.obtainMessage(index));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
