/*
 * Runnable that sets the 2_0 activity's isPlay flag and then passes the stored index to
 * setCirclePlay.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica2_0CirclePlayTask implements Runnable {

    final LevelAmerica2_0Activity activity;
    private final int index;

    LevelAmerica2_0CirclePlayTask(LevelAmerica2_0Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // The flag is set before setCirclePlay runs, so that call already sees it as true.
        activity.isPlay = true;
        activity.setCirclePlay(index);
    }
}
