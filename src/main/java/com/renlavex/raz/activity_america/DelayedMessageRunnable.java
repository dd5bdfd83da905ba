/*
 * Background task that waits two seconds and posts message 5, then waits two more seconds and
 * posts message 4 with true as its object. Before each post it checks the activity's resumePending
 * flag. If the flag is set, it stores pendingAction 2 and stops without posting the rest.
 */
package com.renlavex.raz.activity_america;

class DelayedMessageRunnable implements Runnable {
	
	final FlightChessAmericaActivity activity;

    DelayedMessageRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            if (activity.resumePending) {
                // A stop before message 5 and a stop between 5 and 4 both store 2, so this value
                // alone cannot tell them apart.
                activity.pendingAction = 2;
                return;
            }
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(5));
            Thread.sleep(2000);
            if (activity.resumePending) {
                activity.pendingAction = 2;
                return;
            }
            // The Boolean true goes in msg.obj, where the handler can read it.
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(4, true));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
