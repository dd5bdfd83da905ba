/*
 * Sleeps a fixed 500 ms, then posts message 3 to the activity's handler. If the sleep is
 * interrupted, it prints the trace and posts nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_1DelayedPassOverTask implements Runnable {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1DelayedPassOverTask(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 500;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
