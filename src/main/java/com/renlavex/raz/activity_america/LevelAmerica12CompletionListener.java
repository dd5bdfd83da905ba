/*
 * Completion callback for the LevelAmerica1_2 activity's player; its body is empty, so finished
 * playback changes no state here.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica12CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAmerica1_2Activity activity;

    LevelAmerica12CompletionListener(LevelAmerica1_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
