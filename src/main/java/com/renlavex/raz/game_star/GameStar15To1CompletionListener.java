/*
 * Completion callback for the 15-to-1 activity that does nothing when a clip ends, leaving the
 * player and all activity state unchanged.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class GameStar15To1CompletionListener implements
        OnCompletionListener {
    final GameStar15To1Activity activity;

    GameStar15To1CompletionListener(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {

    }
}
