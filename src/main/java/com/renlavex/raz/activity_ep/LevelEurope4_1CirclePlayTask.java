/*
 * Runnable that sets the activity's circleActive flag and then starts looped playback of the
 * segment id it was built with.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_1CirclePlayTask implements Runnable {

    final LevelEurope4_1Activity activity;

    private final int segId;

    LevelEurope4_1CirclePlayTask(LevelEurope4_1Activity activity, int segId) {
        this.activity = activity;
        this.segId = segId;
    }

    @Override
    public void run() {
        activity.circleActive = true;
        activity.setCirclePlay(segId);
    }
}
