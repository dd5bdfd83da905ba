package com.renlavex.raz.activity_asia;

class LevelAsia1_2DelayedMessageRunnable implements Runnable {
    final LevelAsia1_2Activity activity;

    LevelAsia1_2DelayedMessageRunnable(LevelAsia1_2Activity activity) {
        this.activity = activity;
    }

    /**
     * After 500 ms, sends message 8, which plays the segment that follows the current one. An interrupt
     * cancels it.
     */
    public void run() {
        try {
            Thread.sleep(500L);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
