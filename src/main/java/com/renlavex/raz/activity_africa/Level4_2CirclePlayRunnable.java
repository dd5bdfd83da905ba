package com.renlavex.raz.activity_africa;

class Level4_2CirclePlayRunnable implements Runnable {

    private final int circleIndex;
    final LevelAfrica4_2Activity activity;

    Level4_2CirclePlayRunnable(final LevelAfrica4_2Activity activity, final int i) {
        this.activity = activity;
        this.circleIndex = i;
    }

    @Override
    public void run() {
        // Sets isOK before starting the circle play at the stored index.
        this.activity.isOK = true;
        this.activity.setCirclePlay(this.circleIndex);
    }
}
