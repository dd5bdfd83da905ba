package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

// Swallows media playback errors so the activity does not crash
class Words8ErrorListener implements MediaPlayer.OnErrorListener {
    final LevelASightWords8Activity activity;

    Words8ErrorListener(LevelASightWords8Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false lets the completion callback fire so the game can move on.
        return false;
    }
}
