/*
 * Waits 1.5 seconds, then posts message 1 to the activity's handler, or stores 4 in restoreAction
 * when needsRestore is set at that moment.
 */
package com.renlavex.raz.activity_ep;

class FlightChessTimerRunnable implements Runnable {

	final FlightChessActivity activity;

	FlightChessTimerRunnable(FlightChessActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(1500L);
			if (activity.needsRestore)
				activity.restoreAction = 4;
			else
				activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
