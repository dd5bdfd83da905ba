/*
 * After a two-second sleep, posts message 39 with the index. MagicGame5Handler then spawns the
 * monster at the next index, unless this index is already the last question.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame5DelayedNextRunnable implements Runnable {
	final MagicGame5Activity activity;
	private final int index;

	MagicGame5DelayedNextRunnable(MagicGame5Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(39,
					index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
