/*
 * Calls the bird activity's startBird as soon as the MediaPlayer it is attached to finishes
 * preparing; the prepared player is not inspected.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class BirdPreparedListener implements MediaPlayer.OnPreparedListener {
    final LevelABirdGoesHomeActivity activity;

    BirdPreparedListener(LevelABirdGoesHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        activity.startBird();
    }
}
