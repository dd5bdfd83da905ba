/*
 * Waits 400 ms off the main thread, then posts message 0, which the word screen's handler turns
 * into checkAnswer; an interrupt skips the post.
 */
package com.renlavex.raz.activity_africa;

class FlightChessWordAfricaDelayRunnable implements Runnable {

	final FlightChessWordAfricaActivity activity;

	FlightChessWordAfricaDelayRunnable(FlightChessWordAfricaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(400);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
}
