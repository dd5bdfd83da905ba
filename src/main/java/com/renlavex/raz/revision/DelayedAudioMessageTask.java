/*
 * Runnable that blocks its thread for 800 ms and then posts one message to the game activity's
 * handler, so the handler's work runs on that handler's thread.
 */
package com.renlavex.raz.revision;

class DelayedAudioMessageTask implements Runnable{

	final LettersGameActivity activity;

	DelayedAudioMessageTask(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			// If a shadow animation is loaded, message 7 carries it as the payload; otherwise a
			// plain message 2 is sent.
			if (activity.shadowAnimation != null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(7, activity.shadowAnimation));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(2));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
