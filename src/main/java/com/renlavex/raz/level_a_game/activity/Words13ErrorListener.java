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
        // Returning true marks the error as handled. MediaPlayer then skips the completion
        // listener.
        return true;
    }
}
