/*
 * Runnable that locks the activity's input and then starts looped playback of the segment id it
 * was built with.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_0CirclePlayTask implements Runnable {

    final LevelEurope4_0Activity activity;

    private final int segId;

    LevelEurope4_0CirclePlayTask(LevelEurope4_0Activity activity, int id) {
        this.activity = activity;
        segId = id;
    }

    @Override
    public void run() {
        activity.inputLocked = true;
        activity.setCirclePlay(segId);
    }
}
