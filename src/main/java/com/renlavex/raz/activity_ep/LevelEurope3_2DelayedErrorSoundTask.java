/*
 * Sleeps 200 ms, posts message 6 to the activity's handler and then clears inputLocked, so input
 * is unlocked only after the message is queued. An interrupt leaves inputLocked as it was.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope3_2DelayedErrorSoundTask implements Runnable {

    final LevelEurope3_2Activity activity;

    LevelEurope3_2DelayedErrorSoundTask(LevelEurope3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 200;
            Thread.sleep(sleep);
            activity.handler.sendMessage(activity.handler.obtainMessage(6));
            activity.inputLocked = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
