package com.renlavex.raz.activity_ep;

class FlightChessFlagResetRunnable implements Runnable {

	final FlightChessActivity activity;

	FlightChessFlagResetRunnable(FlightChessActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// Clears clickLocked one second after starting; if interrupted during the wait, clickLocked is left
			// unchanged.
			Thread.sleep(1000L);
			activity.clickLocked = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
