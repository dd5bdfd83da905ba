/*
 * Waits one second on a background thread, then asks the activity to move the piece through
 * handler message 0.
 */
package com.renlavex.raz.activity_ep;

class DelayedStartRunnable implements Runnable {
    final FlightChessActivity activity;

    public void run() {
        try {
            Thread.sleep(1000L);
            // If the activity is paused by then, it records restoreAction 1 and sends no message.
            if (activity.needsRestore)
                activity.restoreAction = 1;
            else
                activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }

    DelayedStartRunnable(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }
}
