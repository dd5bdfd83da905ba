/*
 * Waits half a second off the main thread, then asks the activity's handler to process message 3,
 * unless the activity is paused.
 */
package com.renlavex.raz.activity_africa;

class FlightChessDelayedMessageRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessDelayedMessageRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Paused is checked both before and after the sleep. Either check stores pendingAction 3
        // instead of sending, so the step is held while paused.
        try {
            if (activity.paused) {
                activity.pendingAction = 3;
                return;
            }
            Thread.sleep(500);
            if (activity.paused) {
                activity.pendingAction = 3;
                return;
            }
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
