/*
 * Waits 300 ms, then sends message 0 to the bird activity's handler, which BirdHomeHandler handles
 * by hiding the bird view.
 */
package com.renlavex.raz.level_a_game;

class BirdDelayTask implements Runnable {
    final LevelABirdGoesHomeActivity activity;

    BirdDelayTask(LevelABirdGoesHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            // If the wait is interrupted, message 0 is never sent.
            e.printStackTrace();
        }
    }
}
