/*
 * Sets activity.circlePlaying to true and only then calls setCirclePlay(circleId), so the flag is
 * on during that call.
 */
package com.renlavex.raz.activity_starBase;

class Level7CirclePlayTask implements Runnable {
    final Level7Activity activity;
    private final int circleId;

    Level7CirclePlayTask(Level7Activity a, int id) {
        this.activity = a;
        this.circleId = id;
    }

    @Override
    public void run() {
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
