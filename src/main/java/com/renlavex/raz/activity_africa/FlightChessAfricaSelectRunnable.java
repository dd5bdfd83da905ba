/*
 * Plays the sound for the selected text, sleeps 800 ms on its own thread, then posts message 0 to
 * the select screen's handler; an interrupt skips the post.
 */
package com.renlavex.raz.activity_africa;

class FlightChessAfricaSelectRunnable implements Runnable {

	final FlightChessAfricaSelectActivity activity;

	FlightChessAfricaSelectRunnable(FlightChessAfricaSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.playReadingSound(activity.selectedText);
			Thread.sleep(500 + 300);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(0));

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
