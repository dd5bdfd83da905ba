package com.renlavex.raz.activity_africa;

class LevelAfrica51CirclePlayRunnable implements Runnable {
    final LevelAfrica5_1Activity activity;
    private final int circleIndex;

    LevelAfrica51CirclePlayRunnable(LevelAfrica5_1Activity activity, int circleIndex) {
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void run() {
        // isPlaying is set before setCirclePlay, so the flag is already true while the circle
        // starts.
        activity.isPlaying = true;
        activity.setCirclePlay(circleIndex);
    }
}
