package com.renlavex.raz.activity_america;

/**
 * Waits one second, then posts message 0, or records pending action 1 while a resume is pending.
 */
class TimedNotifyRunnable implements Runnable {
    final FlightChessAmericaActivity activity;

    TimedNotifyRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            if (activity.resumePending) {
                activity.pendingAction = 1;
            } else {
                activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(0));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
