package com.renlavex.raz.activity_africa;

class Level3_2DelayedLevelStartRunnable implements Runnable {

    final LevelAfrica3_2Activity activity;

    Level3_2DelayedLevelStartRunnable(final LevelAfrica3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Waits half a second, then posts message 8 so the handler moves on to the next segment.
            Thread.sleep(500);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
