/*
 * Sleeps 500 ms and then sets the activity's canAnswer flag. If the sleep is interrupted, the flag
 * is left unchanged.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_1DelayedFlagTask implements Runnable {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1DelayedFlagTask(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 500;
            Thread.sleep(sleep);
            activity.canAnswer = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
