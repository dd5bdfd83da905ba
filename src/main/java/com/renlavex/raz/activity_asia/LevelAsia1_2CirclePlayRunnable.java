/*
 * Holds a circle index for a posted task that sets the activity's segmentPlaying flag to true and
 * then calls setCirclePlay with that index.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia1_2CirclePlayRunnable implements Runnable {
    final LevelAsia1_2Activity activity;
    private final int circleIndex;

    LevelAsia1_2CirclePlayRunnable(LevelAsia1_2Activity activity, int circleIndex) {
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void run() {
        this.activity.segmentPlaying = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
