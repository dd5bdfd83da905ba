/*
 * Background task that waits one second and plays the "qi_run" sound through the activity. It then
 * posts message 0 to the activity's handler, or stores pendingAction 1 if resumePending is set.
 */
package com.renlavex.raz.activity_america;

class QiRunRunnable implements Runnable {
	
	final FlightChessAmericaActivity activity;

    QiRunRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);

            activity.playPinyinSound("qi_run");
            // The sound plays before this check, so it is heard even when the message is held
            // back.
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
