/*
 * Completion listener whose callback does nothing, so a finished clip triggers no follow-up work;
 * the stored activity is never read.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar3To1CompletionNoop implements MediaPlayer.OnCompletionListener {

    final GameStar3To1Activity activity;

    GameStar3To1CompletionNoop(GameStar3To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
