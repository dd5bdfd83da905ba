/*
 * Background task that posts message 3 to the game activity's handler after half a second, unless
 * resumePending is set. The flag is checked both before and after the sleep. If either check finds
 * it set, the task stores pendingAction 3 and returns without posting.
 */
package com.renlavex.raz.activity_america;

class HalfSecondMessageRunnable implements Runnable {
	
	final FlightChessAmericaActivity activity;

    HalfSecondMessageRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.resumePending) {
                activity.pendingAction = 3;
                return;
            }
            // The second check catches a resumePending that is raised during this 500 ms wait.
            Thread.sleep(500);

            if (activity.resumePending) {
                activity.pendingAction = 3;
                return;
            }
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
