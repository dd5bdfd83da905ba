/*
 * Sets the activity's playing flag and then starts the circle for circleId, so the flag is already
 * true while setCirclePlay runs.
 */
package com.renlavex.raz.activity_starBase;

/**
 * 圈圈播放runnable
 *
 */

class SayItCirclePlayer implements Runnable {
    final SayItActivity activity;
    private final int circleId;

    SayItCirclePlayer(SayItActivity activity, int circleId) {
        this.activity = activity;
        this.circleId = circleId;
    }

    @Override
    public void run() {
        activity.playing = true;
        activity.setCirclePlay(circleId);
    }
}
