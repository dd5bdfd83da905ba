/*
 * Prepared callback for the 14-to-2 players that takes no action, so playback is started wherever
 * the player is set up.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class GameStar14To2PreparedListener implements OnPreparedListener {
    final GameStar14To2Activity activity;

    GameStar14To2PreparedListener(GameStar14To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {

    }
}
