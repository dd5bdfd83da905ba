/*
 * Posts message 1 to the activity's handler, sleeps longDuration milliseconds, then posts message
 * 2; longDuration is read when the sleep starts, so the gap follows the value at that moment.
 */
package com.renlavex.raz.activity_medal;

class PassOverAnimRunnable implements Runnable {
    final RandomGoldPassOverActivity activity;

    PassOverAnimRunnable(RandomGoldPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
            Thread.sleep(activity.longDuration);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
