package com.renlavex.raz.activity_ep;

/**
 * Plays the go and spinner sounds, then asks for the next turn, checking for a pause between
 * stages.
 */
class GoAnimationRunnable implements Runnable {
    final FlightChessActivity activity;

    /**
     * Sleeps on the calling thread, so it must run off the main thread. A pause sets restoreAction 1
     * and sends nothing.
     */
    public void run() {
        try {
            if (activity.needsRestore)
                activity.restoreAction = 1;
            else {
                activity.playEffect("qi_go");
                Thread.sleep(1500L);
                if (activity.needsRestore)
                    activity.restoreAction = 1;
                else {
                    activity.playEffect("qi_zhuanpan");
                    // animationDuration must be at least 1500 ms; a negative sleep throws
                    // IllegalArgumentException, which is not caught here.
                    Thread.sleep(activity.animationDuration - 1500L);
                    if (activity.needsRestore)
                        activity.restoreAction = 1;
                    else
                        activity.handler.sendMessage(activity.handler
                                .obtainMessage(0));
                }
            }
        } catch (InterruptedException interruptedException) {
            // When interrupted, the remaining stages are skipped and no message is sent.
            interruptedException.printStackTrace();
        }
    }

    GoAnimationRunnable(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }
}
