/*
 * Sleeps for the delay given by the caller, in milliseconds, then calls playNarration on the same
 * thread that ran the task. An interrupt skips the call.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_2DelayedActionTask implements Runnable {

    final LevelEurope4_2Activity activity;

    private final long delay;

    LevelEurope4_2DelayedActionTask(LevelEurope4_2Activity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delay);
            activity.playNarration();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
