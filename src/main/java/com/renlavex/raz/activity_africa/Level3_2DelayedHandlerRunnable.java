/*
 * Blocks the running thread for the given number of milliseconds, then posts message 10 so the
 * level 3_2 handler calls playInstruction.
 */
package com.renlavex.raz.activity_africa;

class Level3_2DelayedHandlerRunnable implements Runnable {

    private final long delayMillis;
    final LevelAfrica3_2Activity activity;

    Level3_2DelayedHandlerRunnable(final LevelAfrica3_2Activity activity, final long j) {
        this.activity = activity;
        this.delayMillis = j;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(this.delayMillis);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(10));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
