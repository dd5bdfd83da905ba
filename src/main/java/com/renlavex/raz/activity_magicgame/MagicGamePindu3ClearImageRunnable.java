package com.renlavex.raz.activity_magicgame;

/**
 * Background runnable for Pindu level 3 sprite image clearing. Sleeps 1.6
 * seconds then sends message 12 (clear image).
 */
class MagicGamePindu3ClearImageRunnable implements Runnable {

	private final int index;
	final MagicGamePindu3Handler owner;

	MagicGamePindu3ClearImageRunnable(MagicGamePindu3Handler host, int idx) {
		owner = host;
		index = idx;
	}

	@Override
	public void run() {
		try {
			// 1600 ms leaves the smoke animation on screen before message 12 clears the slot's
			// image on the handler's thread.
			Thread.sleep(1600L);
			owner.activity.handler.sendMessage(owner.activity.handler
					.obtainMessage(12, Integer.valueOf(index)));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
