package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

// Swallows media errors
class Words13ErrorListener implements MediaPlayer.OnErrorListener {
    final LevelASightWords13Activity activity;

    Words13ErrorListener(LevelASightWords13Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false lets the completion callback fire so the game can move on.
        return false;
    }
}
