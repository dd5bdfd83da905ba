/*
 * Implements MediaPlayer.OnPreparedListener for the Words13 activity with an empty onPrepared, so
 * finishing preparation starts no game step of its own.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

// No-op prepared listener
class Words13PreparedListener implements MediaPlayer.OnPreparedListener {
    final LevelASightWords13Activity activity;

    Words13PreparedListener(LevelASightWords13Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // intentionally empty
    }
}
