/*
 * Waits one second on its own thread and then sets the activity's rolling flag back to false. The
 * write happens off the main thread.
 */
package com.renlavex.raz.activity_africa;

class FlightChessResetFlagRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessResetFlagRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.rolling = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
