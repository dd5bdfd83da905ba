/*
 * Implements MediaPlayer.OnPreparedListener for the Words8 activity with an empty onPrepared, so
 * finishing preparation starts no game step of its own.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

// No-op prepared listener
class Words8PreparedListener implements MediaPlayer.OnPreparedListener {
    final LevelASightWords8Activity activity;

    Words8PreparedListener(LevelASightWords8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // intentionally empty
    }
}
