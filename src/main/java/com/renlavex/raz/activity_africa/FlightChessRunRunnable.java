/*
 * After one second, plays the qi_run effect and sends message 0 to the activity's handler.
 */
package com.renlavex.raz.activity_africa;

class FlightChessRunRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessRunRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.playEffect("qi_run");
            // The pause check comes after the sound, so the effect still plays while paused. Only
            // the message is held back, as pendingAction 1.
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
