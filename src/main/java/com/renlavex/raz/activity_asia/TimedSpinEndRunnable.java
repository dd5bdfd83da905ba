/*
 * Runs two timed steps: after 2 s it posts message 5, and after 2 more seconds message 4. A paused
 * check before each post stores pending action 2 and stops.
 */
package com.renlavex.raz.activity_asia;

class TimedSpinEndRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    TimedSpinEndRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000L);
            if (activity.paused) {
                activity.pendingAction = 2;
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(5));
            // If the activity is paused at the second check, message 5 has already been sent but
            // message 4 is never sent.
            Thread.sleep(2000L);
            if (activity.paused) {
                activity.pendingAction = 2;
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(4));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
