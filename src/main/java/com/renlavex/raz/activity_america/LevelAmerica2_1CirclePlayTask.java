/*
 * Runnable that sets the 2_1 activity's seekReady flag and then calls setCirclePlay with the
 * stored index, in that order.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica2_1CirclePlayTask implements Runnable {

    final LevelAmerica2_1Activity activity;
    private final int index;

    LevelAmerica2_1CirclePlayTask(LevelAmerica2_1Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.seekReady = true;
        activity.setCirclePlay(index);
    }
}
