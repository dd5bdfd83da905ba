/*
 * Blocks its thread for 500 ms, then has the activity play the clip MediaCommon.getAsia1_0Mp3(3)
 * through playEffectSound; an interrupt during the wait skips the sound.
 */
package com.renlavex.raz.activity_asia;

import com.renlavex.raz.utils.MediaCommon;

class LevelAsia1_0DelayedAudioRunnable implements Runnable {
    final LevelAsia1_0Activity activity;

    LevelAsia1_0DelayedAudioRunnable(LevelAsia1_0Activity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(500L);
            this.activity.playEffectSound(MediaCommon.getAsia1_0Mp3(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
