/*
 * Ends a game in two timed steps on a background thread. After two seconds it sends message 5,
 * which shows the finish frames, and after two more it sends message 4, which finishes the
 * activity.
 */
package com.renlavex.raz.activity_ep;

class EndGameRunnable implements Runnable {
    final FlightChessActivity activity;

    public void run() {
        try {
            Thread.sleep(2000L);
            // A pause at either check records restoreAction 2 and stops the sequence at that
            // point.
            if (activity.needsRestore)
                activity.restoreAction = 2;
            else {
                activity.handler.sendMessage(activity.handler.obtainMessage(5));
                Thread.sleep(2000L);
                if (activity.needsRestore)
                    activity.restoreAction = 2;
                else
                    activity.handler.sendMessage(activity.handler.obtainMessage(4));
            }
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }

    EndGameRunnable(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }
}
