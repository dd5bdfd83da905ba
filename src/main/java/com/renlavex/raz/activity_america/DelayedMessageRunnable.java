package com.renlavex.raz.activity_america;

import android.os.Message;

/**
 * Two steps two seconds apart: message 5, then message 4 carrying true. A pending resume at either
 * step records action 2 and skips the rest.
 */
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
                activity.pendingAction = 2;
                return;
            }
            Message msg = activity.messageHandler.obtainMessage(5);
            activity.messageHandler.sendMessage(msg);
            Thread.sleep(2000);
            if (activity.resumePending) {
                activity.pendingAction = 2;
                return;
            }
            // The two-argument obtainMessage puts the boxed true in msg.obj.
            Message msg2 = activity.messageHandler.obtainMessage(4, true);
            activity.messageHandler.sendMessage(msg2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
