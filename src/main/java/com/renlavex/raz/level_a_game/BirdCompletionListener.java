/*
 * Calls the bird activity's onBirdDone when any MediaPlayer it is registered on finishes playback;
 * the player argument is not used.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class BirdCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelABirdGoesHomeActivity activity;

    BirdCompletionListener(LevelABirdGoesHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        activity.onBirdDone();
    }
}
