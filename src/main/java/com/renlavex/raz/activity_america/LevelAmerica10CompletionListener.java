/*
 * Completion callback for the LevelAmerica1_0 activity's player; its body is empty, so finished
 * playback changes no state here.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica10CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAmerica1_0Activity activity;

    LevelAmerica10CompletionListener(LevelAmerica1_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
