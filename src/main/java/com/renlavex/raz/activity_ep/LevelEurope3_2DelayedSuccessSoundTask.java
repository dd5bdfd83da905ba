/*
 * Sleeps a fixed 1000 ms, posts message 5 to the activity's handler and then clears inputLocked.
 * If the sleep is interrupted, nothing is posted and inputLocked stays as it was.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope3_2DelayedSuccessSoundTask implements Runnable {

    final LevelEurope3_2Activity activity;

    LevelEurope3_2DelayedSuccessSoundTask(LevelEurope3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 1000;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(5));
            activity.inputLocked = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
