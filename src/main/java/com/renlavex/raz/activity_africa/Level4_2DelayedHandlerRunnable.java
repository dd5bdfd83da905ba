/*
 * Blocks the running thread for the given milliseconds, then posts message 10 so the level 4_2
 * layout handler calls replaySound.
 */
package com.renlavex.raz.activity_africa;

class Level4_2DelayedHandlerRunnable implements Runnable {

    private final long delayMillis;
    final LevelAfrica4_2Activity activity;

    Level4_2DelayedHandlerRunnable(final LevelAfrica4_2Activity activity, final long j) {
        this.activity = activity;
        this.delayMillis = j;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(this.delayMillis);
            this.activity.layoutHandler.sendMessage(this.activity.layoutHandler.obtainMessage(10));
        } catch (InterruptedException e) {
            // An interrupt during the sleep skips the post, so replaySound is not called for that
            // wait.
            e.printStackTrace();
        }
    }
}
