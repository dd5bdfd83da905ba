/*
 * Plays the closing sequence by sending handler messages 12, 7, 5, 8, 9 and 10 spaced by sleeps,
 * about 7300 ms in all; message 10 finishes the activity.
 */
package com.renlavex.raz.activity_ep;

class FlightChessWordEndTask implements Runnable {
	final FlightChessWordActivity activity;

	FlightChessWordEndTask(FlightChessWordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(800);
			// Only this first check reads the pause flag, and pendingAction 1 records the skipped
			// ending; later messages sent while paused are dropped by the handler.
			if (activity.isPaused) {
				activity.pendingAction = 1;
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(12));
			Thread.sleep(1500);
			activity.handler.sendMessage(activity.handler.obtainMessage(7));
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(5));
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(8));
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(9));
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(10));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
