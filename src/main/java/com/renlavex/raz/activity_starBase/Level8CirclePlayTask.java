/*
 * Sets activity.circlePlaying to true before calling setCirclePlay(circleId), so the call runs
 * with the flag already set.
 */
package com.renlavex.raz.activity_starBase;

class Level8CirclePlayTask implements Runnable {
    final Level8Activity activity;
    private final int circleId;

    Level8CirclePlayTask(Level8Activity a, int id) {
        this.activity = a;
        this.circleId = id;
    }

    @Override
    public void run() {
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
