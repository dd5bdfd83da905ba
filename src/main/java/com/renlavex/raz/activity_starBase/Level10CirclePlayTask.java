/*
 * Sets activity.circlePlaying to true and then calls setCirclePlay(circleId), so the flag is
 * already set while that call runs.
 */
package com.renlavex.raz.activity_starBase;

class Level10CirclePlayTask implements Runnable {
    final Level10Activity activity;
    private final int circleId;

    Level10CirclePlayTask(Level10Activity a, int id) {
        this.activity = a;
        this.circleId = id;
    }

    @Override
    public void run() {
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
