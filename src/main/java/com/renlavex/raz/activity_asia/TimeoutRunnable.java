/*
 * Sleeps five seconds and then posts message 6 to the activity's handler. There is no paused
 * check, so the message is posted even while the activity is paused.
 */
package com.renlavex.raz.activity_asia;

class TimeoutRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    TimeoutRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000L);
            activity.handler.sendMessage(activity.handler.obtainMessage(6));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
