/*
 * Sleeps two seconds on a worker thread, then posts an argument-less message with the given code
 * to MagicGamePindu5Activity's handler; an interrupt drops it and prints the stack trace.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu5DelayedMessageTask implements Runnable {

	private final int what;
	final MagicGamePindu5Activity activity;

	MagicGamePindu5DelayedMessageTask(final MagicGamePindu5Activity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
