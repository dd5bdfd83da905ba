/*
 * Deferred task that marks the level 3_0 activity's playback as active, then starts circle
 * playback at the index captured when the task was built.
 */
package com.renlavex.raz.activity_africa;

class Level3_0CirclePlayRunnable implements Runnable {

    private final int circleIndex;
    final LevelAfrica3_0Activity activity;

    Level3_0CirclePlayRunnable(final LevelAfrica3_0Activity activity, final int i) {
        this.activity = activity;
        this.circleIndex = i;
    }

    @Override
    public void run() {
        this.activity.isPlaybackActive = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
