/*
 * Runnable that blocks its thread for 500 ms and then sends message 5 to the game activity's
 * handler.
 */
package com.renlavex.raz.revision;

class DelayedMessage500Task implements Runnable {

	final LettersGameActivity activity;

	DelayedMessage500Task(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// An interrupt during this sleep is caught and printed, and message 5 is then never
			// sent.
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(5));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
