/*
 * Waits 2000 ms and then posts message 101 to the activity's handler; any exception thrown during
 * the wait is swallowed, and no message follows.
 */
package com.renlavex.raz.activity_medal;

class RandomGoldDelayRunnable implements Runnable {
    final RandomGoldActivity activity;

    RandomGoldDelayRunnable(RandomGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.sendMessage(activity.handler.obtainMessage(101));
        } catch (Exception e) {
        }
    }
}
