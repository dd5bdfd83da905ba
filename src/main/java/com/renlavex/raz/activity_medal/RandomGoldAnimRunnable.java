/*
 * Posts message 1 to the activity's handler, sleeps longDelay milliseconds, then posts message 2,
 * so the box shakes before the handler decides whether to start the sparkle.
 */
package com.renlavex.raz.activity_medal;

class RandomGoldAnimRunnable implements Runnable {
    final RandomGoldActivity activity;

    RandomGoldAnimRunnable(RandomGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
            Thread.sleep(activity.longDelay);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
