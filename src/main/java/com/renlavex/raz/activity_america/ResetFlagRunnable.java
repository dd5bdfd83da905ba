/*
 * Background task that clears the activity's clickLocked flag one second after it starts, which
 * ends a one-second click lock.
 */
package com.renlavex.raz.activity_america;

class ResetFlagRunnable implements Runnable {
	
	final FlightChessAmericaActivity activity;

    ResetFlagRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            // The flag is written from this worker thread, not from the UI thread.
            activity.clickLocked = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
