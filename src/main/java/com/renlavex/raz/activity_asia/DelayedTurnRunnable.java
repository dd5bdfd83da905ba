/*
 * Posts message 3 to the activity's handler after half a second, unless the activity is paused.
 */
package com.renlavex.raz.activity_asia;

class DelayedTurnRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    DelayedTurnRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Paused is checked both before and after the sleep. Either hit stores pending action
            // 3 and returns without posting.
            if (activity.paused) {
                activity.pendingAction = 3;
                return;
            }
            Thread.sleep(500L);
            if (activity.paused) {
                activity.pendingAction = 3;
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
