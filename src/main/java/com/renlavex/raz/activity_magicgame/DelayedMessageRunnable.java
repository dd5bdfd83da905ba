/*
 * Sleeps two seconds on a worker thread, then sends an empty message with the code the caller
 * chose. An interrupt during the sleep drops the message.
 */
package com.renlavex.raz.activity_magicgame;

class DelayedMessageRunnable implements Runnable {
	final MagicGamePindu7Activity activity;
	private final int what;
	DelayedMessageRunnable(MagicGamePindu7Activity activity,int what){
		this.activity = activity;
		this.what = what;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler
					.sendMessage(activity.handler.obtainMessage(this.what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
