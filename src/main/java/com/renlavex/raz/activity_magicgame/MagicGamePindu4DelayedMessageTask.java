/*
 * Sleeps two seconds off the UI thread, then posts an argument-less message with the given code to
 * the activity's handler; an interrupt drops the message and only prints the stack trace.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu4DelayedMessageTask implements Runnable {

	private final int what;
	final MagicGamePindu4Activity activity;

	MagicGamePindu4DelayedMessageTask(final MagicGamePindu4Activity activity, int what) {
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
