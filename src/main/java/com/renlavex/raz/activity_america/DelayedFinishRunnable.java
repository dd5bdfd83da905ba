/*
 * Background task that sleeps five seconds and then posts message code 6 to the game activity's
 * handler. It sleeps, so it has to run on a worker thread.
 */
package com.renlavex.raz.activity_america;

class DelayedFinishRunnable implements Runnable {
	
	final FlightChessAmericaActivity activity;

    DelayedFinishRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            // obtainMessage ties the message to messageHandler, so it is handled on that handler's
            // thread and not on this worker.
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(6));

        } catch (InterruptedException e) {
            // If the sleep is interrupted, message 6 is never sent; the stack trace is only
            // printed.
            e.printStackTrace();
        }
    }
}
