package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

// Swallows media errors to prevent crashes
class Words12ErrorListener implements MediaPlayer.OnErrorListener {
    final LevelASightWords12Activity activity;

    Words12ErrorListener(LevelASightWords12Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false lets the completion callback fire so the game can move on.
        return false;
    }
}
