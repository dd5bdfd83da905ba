/*
 * Sleeps 200 ms, posts message 6 to the activity's handler and then clears answering. If the sleep
 * is interrupted, answering stays as it was and no message is posted.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_2DelayedErrorSoundTask implements Runnable {

    final LevelEurope4_2Activity activity;

    LevelEurope4_2DelayedErrorSoundTask(LevelEurope4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 200;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(6));
            activity.answering = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
