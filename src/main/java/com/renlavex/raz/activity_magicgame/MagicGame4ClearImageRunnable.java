/*
 * Runs on its own thread. It sleeps 1.6 seconds, then posts message 12 with the stored index to
 * the handler of the activity reached through holder. If the sleep is interrupted, the message is
 * never posted.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame4ClearImageRunnable implements Runnable {
	final MagicGame1Handler holder;
	private final int index;

	MagicGame4ClearImageRunnable(MagicGame1Handler holder, int index) {
		this.holder = holder;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1600);
			holder.activity.handler.sendMessage(holder.activity.handler
					.obtainMessage(12, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
