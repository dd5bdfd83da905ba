/*
 * Sleeps 1.5 seconds on its own thread and then sends message 1 to the activity's handler.
 */
package com.renlavex.raz.activity_africa;

class FlightChessDelayedStateRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessDelayedStateRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            // If the activity is paused by then, pendingAction 4 is stored and no message is sent.
            if (activity.paused) {
                activity.pendingAction = 4;
                return;
            }
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(1));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
