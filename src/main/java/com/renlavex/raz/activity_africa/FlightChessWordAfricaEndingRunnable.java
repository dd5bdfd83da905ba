/*
 * Plays the word screen's ending by posting handler messages 12, 7, 5, 8, 9 and 10 from a
 * background thread, 6.5 s in total after an 800 ms wait. Pause is checked only once, before the
 * first post: if the screen is paused, nothing is posted and resumeState is set to 1 for the
 * resume code.
 */
package com.renlavex.raz.activity_africa;

class FlightChessWordAfricaEndingRunnable implements Runnable {

	final FlightChessWordAfricaActivity activity;

	FlightChessWordAfricaEndingRunnable(FlightChessWordAfricaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			if (activity.paused) {
				activity.resumeState = 1;
			} else {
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
				activity.handler
						.sendMessage(activity.handler.obtainMessage(10));
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
}
