/*
 * Runnable that sets the 2_2 activity's trackActive flag and then calls setCirclePlay with the
 * stored index, in that order.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica2_2CirclePlayTask implements Runnable {

    final LevelAmerica2_2Activity activity;
    private final int index;

    LevelAmerica2_2CirclePlayTask(LevelAmerica2_2Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.trackActive = true;
        activity.setCirclePlay(index);
    }
}
