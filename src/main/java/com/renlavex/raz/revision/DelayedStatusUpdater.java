/*
 * Runnable that sets the game activity's letter status, optionally after a brief reset to status
 * 0, and sends message 6 once all letters are done.
 */
package com.renlavex.raz.revision;

class DelayedStatusUpdater implements Runnable {

	final LettersGameActivity activity;
	private final boolean withReset;
	private final int target;

	DelayedStatusUpdater(LettersGameActivity activity, boolean white, int mod) {
		this.activity = activity;
		this.withReset = white;
		this.target = mod;
	}

	@Override
	public void run() {
		try {
			// With reset on, the timing is a 100 ms wait, status 0, then 600 ms before the target
			// status is set.
			if (withReset) {
				Thread.sleep(100);
				activity.changeLetterStatus(0);
				Thread.sleep(600);
			}
			activity.changeLetterStatus(target);
			// Completion adds a further 1500 ms pause before message 6.
			if (activity.allLettersDone()) {
				Thread.sleep(1500);
				activity.handler.sendMessage(activity.handler.obtainMessage(6));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
