/*
 * Runnable that sets the 3_1 activity's playbackActive flag and then calls setCirclePlay with the
 * stored index, in that order.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica3_1CirclePlayTask implements Runnable {

    final LevelAmerica3_1Activity activity;
    private final int index;

    LevelAmerica3_1CirclePlayTask(LevelAmerica3_1Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.playbackActive = true;
        activity.setCirclePlay(index);
    }
}
