/*
 * Sets activity.circlePlaying to true, then calls setCirclePlay(circleId), so that call sees the
 * flag already set.
 */
package com.renlavex.raz.activity_starBase;

class Level9CirclePlayTask implements Runnable {
    final Level9Activity activity;
    private final int circleId;

    Level9CirclePlayTask(Level9Activity a, int id) {
        this.activity = a;
        this.circleId = id;
    }

    @Override
    public void run() {
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
