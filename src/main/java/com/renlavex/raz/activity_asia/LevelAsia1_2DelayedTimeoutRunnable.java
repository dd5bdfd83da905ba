/*
 * Waits delay milliseconds, then sends code 10 to the activity's handler, where
 * LevelAsia1_2Handler calls playHint; an interrupt during the wait means the hint never plays.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia1_2DelayedTimeoutRunnable implements Runnable {
    final LevelAsia1_2Activity activity;
    private final long delay;

    LevelAsia1_2DelayedTimeoutRunnable(LevelAsia1_2Activity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    public void run() {
        try {
            Thread.sleep(this.delay);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(10));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
