/*
 * Plays the qi_go effect, waits 1.5 seconds, plays qi_zhuanpan, waits out the rest of
 * rotateDuration, then sends message 0 to the activity's handler from this thread.
 */
package com.renlavex.raz.activity_africa;

class FlightChessDiceRollRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessDiceRollRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Each of the three pause checks stores pendingAction 1 and stops, so no later sound
            // or message runs while paused.
            if (activity.paused) {
                activity.pendingAction = 1;
                return;
            }
            activity.playEffect("qi_go");
            Thread.sleep(1500);
            if (activity.paused) {
                activity.pendingAction = 1;
                return;
            }
            activity.playEffect("qi_zhuanpan");
            // The first 1500 ms have already passed, so rotateDuration must be at least 1500 or
            // Thread.sleep throws IllegalArgumentException. With 3000, this waits 1500 more.
            Thread.sleep(activity.rotateDuration - 1500);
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
