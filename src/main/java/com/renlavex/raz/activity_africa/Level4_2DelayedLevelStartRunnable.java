package com.renlavex.raz.activity_africa;

class Level4_2DelayedLevelStartRunnable implements Runnable {

    final LevelAfrica4_2Activity activity;

    Level4_2DelayedLevelStartRunnable(final LevelAfrica4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Waits half a second, then posts message 8 so the handler moves on to the next segment.
            Thread.sleep(500);
            this.activity.layoutHandler.sendMessage(this.activity.layoutHandler.obtainMessage(8));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
