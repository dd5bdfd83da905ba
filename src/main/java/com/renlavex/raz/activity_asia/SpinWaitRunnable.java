/*
 * Waits 1.5 seconds, then posts message 1 to the activity's handler. If the activity is paused by
 * then, it only stores pending action 4.
 */
package com.renlavex.raz.activity_asia;

class SpinWaitRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    SpinWaitRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500L);
            if (activity.paused) {
                activity.pendingAction = 4;
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
