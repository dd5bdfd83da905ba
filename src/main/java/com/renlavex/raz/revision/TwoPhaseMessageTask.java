/*
 * Sends message 3 at once and message 4 about 800 ms later from a background thread; an interrupt
 * during the pause drops message 4.
 */
package com.renlavex.raz.revision;

class TwoPhaseMessageTask implements Runnable {

	final LettersGameActivity activity;

	TwoPhaseMessageTask(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
		try {
			Thread.sleep(800);
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
