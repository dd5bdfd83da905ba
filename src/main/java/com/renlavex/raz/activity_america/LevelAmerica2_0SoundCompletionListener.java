/*
 * Completion listener for the 2_0 activity whose callback does nothing, so a finished sound leaves
 * all activity state unchanged.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica2_0SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAmerica2_0Activity activity;

    LevelAmerica2_0SoundCompletionListener(LevelAmerica2_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
