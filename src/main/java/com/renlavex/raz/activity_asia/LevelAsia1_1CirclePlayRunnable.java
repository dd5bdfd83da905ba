/*
 * Holds a circle index for a posted task that sets the activity's isPlay flag to true and then
 * calls setCirclePlay with that index.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia1_1CirclePlayRunnable implements Runnable {
    final LevelAsia1_1Activity activity;
    private final int circleIndex;

    LevelAsia1_1CirclePlayRunnable(LevelAsia1_1Activity activity, int circleIndex) {
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void run() {
        this.activity.isPlay = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
