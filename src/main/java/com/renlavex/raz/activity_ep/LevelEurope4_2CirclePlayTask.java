/*
 * Runnable that sets the activity's playbackReady flag and then starts looped playback of the
 * segment id it was built with.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_2CirclePlayTask implements Runnable {

    final LevelEurope4_2Activity activity;

    private final int segId;

    LevelEurope4_2CirclePlayTask(LevelEurope4_2Activity activity, int segId) {
        this.activity = activity;
        this.segId = segId;
    }

    @Override
    public void run() {
        activity.playbackReady = true;
        activity.setCirclePlay(segId);
    }
}
