/*
 * Runs on a worker thread: it plays the activity's currentVoice, waits 800 ms and then sends
 * message 0 to the activity's handler. If the sleep is interrupted, the stack trace is printed and
 * no message is sent.
 */
package com.renlavex.raz.activity_ep;

class FlightChessStartRunnable implements Runnable {
    final FlightChessSelectActivity activity;
    FlightChessStartRunnable(FlightChessSelectActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            activity.playVoice(activity.currentVoice);
            Thread.sleep(800);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
