/*
 * Blocks the running thread for a set delay, then posts a level 3_1 handler message picked by that
 * delay.
 */
package com.renlavex.raz.activity_africa;

class Level3_1DelayedMessageRunnable implements Runnable {

    private final long delayMillis;
    final LevelAfrica3_1Activity activity;

    Level3_1DelayedMessageRunnable(final LevelAfrica3_1Activity activity, final long j) {
        this.activity = activity;
        this.delayMillis = j;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(this.delayMillis);
            // Delays below a second post message 3, which only re-enables clicks; 500 posts 3,
            // while 1000 posts message 2.
            if (this.delayMillis < 1000) {
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(3));
            } else {
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
