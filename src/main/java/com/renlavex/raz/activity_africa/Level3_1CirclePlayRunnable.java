/*
 * Deferred task that sets the level 3_1 activity's circleActive flag and then starts circle
 * playback at the index captured at construction.
 */
package com.renlavex.raz.activity_africa;

class Level3_1CirclePlayRunnable implements Runnable {

    private final int circleIndex;
    final LevelAfrica3_1Activity activity;

    Level3_1CirclePlayRunnable(final LevelAfrica3_1Activity activity, final int i) {
        this.activity = activity;
        this.circleIndex = i;
    }

    @Override
    public void run() {
        this.activity.circleActive = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
