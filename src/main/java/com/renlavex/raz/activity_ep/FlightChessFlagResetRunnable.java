package com.renlavex.raz.activity_ep;

class FlightChessFlagResetRunnable implements Runnable {

	final FlightChessActivity activity;

	FlightChessFlagResetRunnable(FlightChessActivity flightchessactivity) {
		activity = flightchessactivity;
	}

	public void run() {
		try {
			// Clears busy one second after starting; if interrupted during the wait, busy is left
			// unchanged.
			Thread.sleep(1000L);
			activity.busy = false;
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
