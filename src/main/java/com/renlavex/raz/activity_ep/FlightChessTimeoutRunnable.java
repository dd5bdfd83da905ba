/*
 * Waits five seconds, then posts message 6 to the activity's handler; if interrupted during the
 * wait, nothing is posted.
 */
package com.renlavex.raz.activity_ep;

class FlightChessTimeoutRunnable implements Runnable {

	final FlightChessActivity activity;

	FlightChessTimeoutRunnable(FlightChessActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(5000L);
			activity.handler.sendMessage(activity.handler.obtainMessage(6));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
