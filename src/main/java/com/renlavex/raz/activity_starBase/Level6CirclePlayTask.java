/*
 * Sets activity.circlePlaying to true first, then calls setCirclePlay(circleId), so the flag holds
 * during that call.
 */
package com.renlavex.raz.activity_starBase;

class Level6CirclePlayTask implements Runnable {
    final Level6Activity activity;
    private final int circleId;

    Level6CirclePlayTask(Level6Activity a, int id) {
        this.activity = a;
        this.circleId = id;
    }

    @Override
    public void run() {
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
