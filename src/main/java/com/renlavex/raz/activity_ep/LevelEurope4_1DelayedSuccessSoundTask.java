/*
 * Sleeps a fixed 1000 ms, then posts message 5 to the activity's handler. It changes no activity
 * flag, and an interrupt posts nothing.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_1DelayedSuccessSoundTask implements Runnable {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1DelayedSuccessSoundTask(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 1000;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
