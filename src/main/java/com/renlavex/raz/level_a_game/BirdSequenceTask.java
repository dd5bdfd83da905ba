/*
 * Sends message 1 to the bird activity's handler at once and message 2 after 2400 ms; in
 * BirdHomeHandler these play the good sound and then finish.
 */
package com.renlavex.raz.level_a_game;

class BirdSequenceTask implements Runnable {

    final LevelABirdGoesHomeActivity activity;

    BirdSequenceTask(LevelABirdGoesHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
            Thread.sleep(2400);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            // If the sleep is interrupted, message 2 is skipped and the activity is not finished
            // by this task.
            e.printStackTrace();
        }
    }
}
