/*
 * Sleeps a fixed 1000 ms, then posts message 4 to the activity's handler. If the sleep is
 * interrupted, it prints the trace and posts nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_1DelayedMessageTask implements Runnable {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1DelayedMessageTask(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 1000;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(4));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
