/*
 * Runnable that sets the 3_0 activity's trackActive flag and then calls setCirclePlay with the
 * stored index, in that order.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica3_0CirclePlayTask implements Runnable {

    final LevelAmerica3_0Activity activity;
    private final int index;

    LevelAmerica3_0CirclePlayTask(LevelAmerica3_0Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.trackActive = true;
        activity.setCirclePlay(index);
    }
}
