/*
 * Sleeps a fixed 1400 ms, then posts message 3 to the activity's handler. If the sleep is
 * interrupted, it prints the trace and posts nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_0DelayedPassOverTask implements Runnable {

    final LevelEurope4_0Activity activity;

    LevelEurope4_0DelayedPassOverTask(LevelEurope4_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 1400;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
