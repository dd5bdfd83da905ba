package com.renlavex.raz.activity_america;

/**
 * After 1.5 seconds posts message 1, or records pending action 4 if a resume is pending then.
 */
class StartSignalRunnable implements Runnable {
	
	final FlightChessAmericaActivity activity;

    StartSignalRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            if (activity.resumePending) {
                activity.pendingAction = 4;
            } else {
                activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(1));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
