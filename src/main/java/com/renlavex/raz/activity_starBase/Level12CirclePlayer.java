package com.renlavex.raz.activity_starBase;

/**
 * 圈圈播放的runnable
 *
 */

class Level12CirclePlayer implements Runnable{
    final Level12Activity activity;
    private final int circleId;

    Level12CirclePlayer(Level12Activity activity, int circleId) {
        this.activity = activity;
        this.circleId = circleId;
    }

    @Override
    public void run() {
        // Sets circlePlaying before the circle starts, so the activity sees it set from this point
        // on.
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
