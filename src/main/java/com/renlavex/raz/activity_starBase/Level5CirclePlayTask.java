/*
 * Sets activity.circlePlaying to true before calling setCirclePlay(circleId), so that call already
 * sees the flag set.
 */
package com.renlavex.raz.activity_starBase;

class Level5CirclePlayTask implements Runnable {
    final Level5Activity activity;
    private final int circleId;

    Level5CirclePlayTask(Level5Activity a, int id) {
        this.activity = a;
        this.circleId = id;
    }

    @Override
    public void run() {
        activity.circlePlaying = true;
        activity.setCirclePlay(circleId);
    }
}
