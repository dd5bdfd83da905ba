/*
 * Waits half a second, then posts message 3 to the activity's handler; if needsRestore is set
 * before or after the wait, it stores 3 in restoreAction instead.
 */
package com.renlavex.raz.activity_ep;

class FlightChessDelayRunnable implements Runnable {

	final FlightChessActivity activity;

	FlightChessDelayRunnable(FlightChessActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			if (activity.needsRestore) {
				activity.restoreAction = 3;
			} else {
				Thread.sleep(500L);
				if (activity.needsRestore)
					activity.restoreAction = 3;
				else
					activity.handler.sendMessage(activity.handler
							.obtainMessage(3));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
