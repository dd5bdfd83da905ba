/*
 * Runnable that marks the activity's segment as active and then starts looped playback of the
 * segment id it was built with.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope3_2CirclePlayTask implements Runnable {

    final LevelEurope3_2Activity activity;

    private final int segId;

    LevelEurope3_2CirclePlayTask(LevelEurope3_2Activity activity, int segId) {
        this.activity = activity;
        this.segId = segId;
    }

    @Override
    public void run() {
        activity.segmentActive = true;
        activity.setCirclePlay(segId);
    }
}
