/*
 * When the player finishes, it first calls activity.stopAudio if clickIndex is 9, then releases
 * the player; a null player skips both steps.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class Level8CompletionListener implements MediaPlayer.OnCompletionListener {
    final Level8Activity activity;

    Level8CompletionListener(Level8Activity a) {
        this.activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            if (activity.clickIndex == 9) activity.stopAudio();
            mp.release();
        }
    }
}
