/*
 * Sleeps one second on whichever thread runs it, then clears the activity's rolling flag; an
 * interrupt during the sleep leaves the flag set.
 */
package com.renlavex.raz.activity_asia;

class ClearFlagRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    ClearFlagRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            activity.rolling = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
