/*
 * Completion listener whose callback does nothing, so a finished clip triggers no follow-up work;
 * the stored activity is never read.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar2To2CompletionNoop implements MediaPlayer.OnCompletionListener {

    final GameStar2To2Activity activity;

    GameStar2To2CompletionNoop(GameStar2To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
