/*
 * Deferred task that sets the level 3_2 activity's ready flag and then starts circle playback at
 * the index given at construction.
 */
package com.renlavex.raz.activity_africa;

class Level3_2CirclePlayRunnable implements Runnable {

    private final int circleIndex;
    final LevelAfrica3_2Activity activity;

    Level3_2CirclePlayRunnable(final LevelAfrica3_2Activity activity, final int i) {
        this.activity = activity;
        this.circleIndex = i;
    }

    @Override
    public void run() {
        this.activity.ready = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
