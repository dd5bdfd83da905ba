/*
 * Sleeps one second, then posts message 0 to the activity's handler. If the activity is paused by
 * then, it stores pending action 1 and posts nothing.
 */
package com.renlavex.raz.activity_asia;

class DelayedFinishRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    DelayedFinishRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            if (activity.paused) {
                activity.pendingAction = 1;
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
