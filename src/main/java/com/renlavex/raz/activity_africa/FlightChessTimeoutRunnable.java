/*
 * Waits five seconds on its own thread and then sends message 6 to the activity's handler. There
 * is no pause check, so the message is sent even while paused.
 */
package com.renlavex.raz.activity_africa;

class FlightChessTimeoutRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessTimeoutRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(6));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
