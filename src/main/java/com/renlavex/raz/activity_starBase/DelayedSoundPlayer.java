/*
 * Plays the resource resId through a new MediaPlayer stored in activity.soundPlayer, after a delay
 * chosen from activity.currentStep when the task runs.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

import com.renlavex.raz.utils.MediaCommon;

class DelayedSoundPlayer implements Runnable {
    final Level4Activity activity;
    private final int resId;

    DelayedSoundPlayer(Level4Activity a, int resId) {
        this.activity = a;
        this.resId = resId;
    }

    @Override
    public void run() {
        long delay = 0;
        // Step 11 waits 1300 ms, step 17 waits 2000 ms, and any other step plays at once with a
        // delay of 0.
        if (activity.currentStep == 11) delay = 1300; else if (activity.currentStep == 17) delay = 2000;
        // stopSound is called while soundPlayer still refers to the previous player, before the
        // field is replaced.
        try { Thread.sleep(delay); activity.stopSound(); activity.soundPlayer = MediaPlayer.create(activity, resId); MediaCommon.PlayMusic(activity.soundPlayer);} catch (InterruptedException e) { e.printStackTrace(); }
    }
}
