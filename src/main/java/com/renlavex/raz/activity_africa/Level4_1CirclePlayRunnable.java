/*
 * Deferred task that sets the level 4_1 activity's ready flag and then starts circle playback at
 * the index given at construction.
 */
package com.renlavex.raz.activity_africa;

class Level4_1CirclePlayRunnable implements Runnable {

    private final int circleIndex;
    final LevelAfrica4_1Activity activity;

    Level4_1CirclePlayRunnable(final LevelAfrica4_1Activity activity, final int i) {
        this.activity = activity;
        this.circleIndex = i;
    }

    @Override
    public void run() {
        this.activity.ready = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
