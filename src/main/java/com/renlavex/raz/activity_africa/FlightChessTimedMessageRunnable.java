/*
 * From its own thread, sends message 5 after two seconds and message 4 two seconds after that.
 */
package com.renlavex.raz.activity_africa;

class FlightChessTimedMessageRunnable implements Runnable {
    final FlightChessAfricaActivity activity;

    FlightChessTimedMessageRunnable(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            // A pause before either send stores pendingAction 2 and stops. If message 5 has
            // already gone out, message 4 is skipped, but pendingAction is still set to 2.
            if (activity.paused) {
                activity.pendingAction = 2;
                return;
            }
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(5));
            Thread.sleep(2000);
            if (activity.paused) {
                activity.pendingAction = 2;
                return;
            }
            activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(4));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
