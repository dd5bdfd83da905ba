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
        // Returning true marks the error as handled. MediaPlayer then skips the completion
        // listener and its branch.
        return true;
    }
}
