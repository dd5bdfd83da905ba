/*
 * Holds a circle index for a posted task that sets the activity's playbackReady flag to true and
 * then calls setCirclePlay with that index.
 */
package com.renlavex.raz.activity_asia;

    class LevelAsia2_1CirclePlayRunnable implements Runnable {
        final LevelAsia2_1Activity activity;
        private final int circleIndex;

        LevelAsia2_1CirclePlayRunnable(LevelAsia2_1Activity activity, int circleIndex) {
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void run() {
        this.activity.playbackReady = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
