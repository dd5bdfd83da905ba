package com.renlavex.raz.activity_starBase;

/**
 * 圈圈播放的runnable
 */

class Level13CirclePlayer implements Runnable {
    final Level13Activity activity;
    private final int circleId;

    Level13CirclePlayer(Level13Activity activity, int circleId) {
        this.activity = activity;
        this.circleId = circleId;
    }

    @Override
    public void run() {
        // Sets circlePlaying before the circle starts, so the activity treats playback as active from
        // this point on.
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
