/*
 * Blocks 400 ms, then sends message 0 so the handler checks the answer; the handler drops it if
 * the activity is paused.
 */
package com.renlavex.raz.activity_ep;

class FlightChessWordDelayTask implements Runnable {
	final FlightChessWordActivity activity;

	FlightChessWordDelayTask(FlightChessWordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(400);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
