/*
 * Prepared callback for the 15-to-1 players that takes no action, so playback is started wherever
 * the player is set up.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class GameStar15To1PreparedListener implements OnPreparedListener {
    final GameStar15To1Activity activity;

    GameStar15To1PreparedListener(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {

    }
}
