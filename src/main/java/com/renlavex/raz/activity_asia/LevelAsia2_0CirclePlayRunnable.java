/*
 * Holds a circle index for a posted task that sets the activity's timelineActive flag to true and
 * then calls setCirclePlay with that index.
 */
package com.renlavex.raz.activity_asia;

    class LevelAsia2_0CirclePlayRunnable implements Runnable {
        final LevelAsia2_0Activity activity;
        private final int circleIndex;

    LevelAsia2_0CirclePlayRunnable(LevelAsia2_0Activity activity, int circleIndex) {
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void run() {
        this.activity.timelineActive = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
