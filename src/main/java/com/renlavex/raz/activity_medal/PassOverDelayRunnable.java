/*
 * Sleeps for the activity's shortDuration in milliseconds and then posts message 3 to its handler;
 * if the sleep is interrupted, the message is skipped and the stack trace is printed.
 */
package com.renlavex.raz.activity_medal;

class PassOverDelayRunnable implements Runnable {
    final RandomGoldPassOverActivity activity;

    PassOverDelayRunnable(RandomGoldPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.shortDuration);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
