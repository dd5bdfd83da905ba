/*
 * Sleeps for the activity's shortDelay in milliseconds, then posts message 3, which
 * RandomGoldHandler handles by showing state 2; an interrupt skips the message.
 */
package com.renlavex.raz.activity_medal;

class RandomGoldTimerRunnable implements Runnable {
    final RandomGoldActivity activity;

    RandomGoldTimerRunnable(RandomGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.shortDelay);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
