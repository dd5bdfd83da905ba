/*
 * Completion callback for the 14-to-2 activity that does nothing when a clip ends. Installing it
 * leaves the player and all activity state unchanged.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class GameStar14To2CompletionListener implements
        OnCompletionListener {
    final GameStar14To2Activity activity;

    GameStar14To2CompletionListener(GameStar14To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {

    }
}
