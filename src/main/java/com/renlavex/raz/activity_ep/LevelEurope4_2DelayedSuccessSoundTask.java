/*
 * Sleeps a fixed 1000 ms, posts message 5 to the activity's handler and then clears answering. If
 * the sleep is interrupted, answering stays as it was.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_2DelayedSuccessSoundTask implements Runnable {

    final LevelEurope4_2Activity activity;

    LevelEurope4_2DelayedSuccessSoundTask(LevelEurope4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 1000;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(5));
            activity.answering = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
