/*
 * Waits one second and plays the qi_run clip. It then posts message 0 to the handler, or stores
 * pending action 1 if the activity is paused.
 */
package com.renlavex.raz.activity_asia;

class RunAnimRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    RunAnimRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            // The clip plays before the paused check, so it is heard even when the activity is
            // paused.
            activity.playPinyin("qi_run");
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
