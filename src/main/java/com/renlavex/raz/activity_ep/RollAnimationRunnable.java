/*
 * After a one-second background wait, plays the qi_run effect and asks the activity to move the
 * piece with message 0, unless the activity is paused.
 */
package com.renlavex.raz.activity_ep;

class RollAnimationRunnable implements Runnable {
    final FlightChessActivity activity;

    public void run() {
        try {
            Thread.sleep(1000L);
            // A pause records restoreAction 1 and skips both the sound and the message.
            if (activity.needsRestore)
                activity.restoreAction = 1;
            else {
                activity.playEffect("qi_run");
                activity.handler.sendMessage(activity.handler.obtainMessage(0));
            }
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }

    RollAnimationRunnable(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }
}
