/*
 * After a two-second pause, sends message 39 with the current index. MagicGamePindu7Handler then
 * starts the monster animation for index plus one, unless the index is the last one.
 */
package com.renlavex.raz.activity_magicgame;

class DelayedNextLevelRunnable implements Runnable {
	final MagicGamePindu7Activity activity;
	private final int index;

	DelayedNextLevelRunnable(MagicGamePindu7Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(39,
					Integer.valueOf(this.index)));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
