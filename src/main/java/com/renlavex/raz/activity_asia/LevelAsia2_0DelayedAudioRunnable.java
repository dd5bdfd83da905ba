/*
 * Sleeps delay milliseconds, then plays the clip MediaCommon.getAsia2_0Mp3(7) through
 * playSoundEffect, but only when playMode is 1.
 */
package com.renlavex.raz.activity_asia;

import com.renlavex.raz.utils.MediaCommon;

class LevelAsia2_0DelayedAudioRunnable implements Runnable {
    final LevelAsia2_0Activity activity;
    private final long delay;
    private final int playMode;

    LevelAsia2_0DelayedAudioRunnable(LevelAsia2_0Activity activity, long delay, int playMode) {
        this.activity = activity;
        this.delay = delay;
        this.playMode = playMode;
    }

    public void run() {
        try {
            Thread.sleep(this.delay);
            // Any other playMode waits and then ends without a sound; an interrupt during the
            // sleep also skips it.
            if (this.playMode == 1) {
                this.activity.playSoundEffect(MediaCommon.getAsia2_0Mp3(7));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
