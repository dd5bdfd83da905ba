/*
 * Completion listener for level 3_2 that ignores the end of playback; the stored activity
 * reference is not read.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level3_2NoOpCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAfrica3_2Activity activity;

    Level3_2NoOpCompletionListener(final LevelAfrica3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
