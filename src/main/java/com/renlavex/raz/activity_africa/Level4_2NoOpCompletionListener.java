/*
 * Completion listener for level 4_2 that ignores the end of playback; the stored activity
 * reference is not read.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level4_2NoOpCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAfrica4_2Activity activity;

    Level4_2NoOpCompletionListener(final LevelAfrica4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
