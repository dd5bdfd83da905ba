/*
 * After one second, sends message 0 to the activity's handler, or stores pendingAction 1 instead
 * if the activity is paused by then.
 */
package com.renlavex.raz.activity_africa;

class FlightChessWaitRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessWaitRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            if (activity.paused) {
                activity.pendingAction = 1;
                return;
            }
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
