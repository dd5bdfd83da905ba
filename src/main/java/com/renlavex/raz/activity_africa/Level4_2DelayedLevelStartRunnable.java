package com.renlavex.raz.activity_africa;

class Level4_2DelayedLevelStartRunnable implements Runnable {

    final LevelAfrica4_2Activity activity;

    Level4_2DelayedLevelStartRunnable(final LevelAfrica4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Waits half a second, then posts message 8 so the handler waits for the segment end.
            Thread.sleep(500);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
