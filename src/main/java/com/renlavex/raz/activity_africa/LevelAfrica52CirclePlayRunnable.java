/*
 * Sets ready to true and then starts circle playback for circleIndex. The flag is already true
 * while setCirclePlay runs.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica52CirclePlayRunnable implements Runnable {
    final LevelAfrica5_2Activity activity;
    private final int circleIndex;

    LevelAfrica52CirclePlayRunnable(LevelAfrica5_2Activity activity, int circleIndex) {
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void run() {
        activity.ready = true;
        activity.setCirclePlay(circleIndex);
    }
}
