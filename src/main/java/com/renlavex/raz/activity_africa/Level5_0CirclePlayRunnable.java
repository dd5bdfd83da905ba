package com.renlavex.raz.activity_africa;

class Level5_0CirclePlayRunnable implements Runnable {

    private final int circleIndex;
    final LevelAfrica5_0Activity activity;

    Level5_0CirclePlayRunnable(final LevelAfrica5_0Activity activity, final int i) {
        this.activity = activity;
        this.circleIndex = i;
    }

    @Override
    public void run() {
        // Sets isPlaying before starting the circle play at the stored index.
        this.activity.isPlaying = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
