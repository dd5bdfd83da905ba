/*
 * Prepared listener with an empty callback, so a player reaching the prepared state causes no
 * extra work here.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar15To2PreparedListener implements MediaPlayer.OnPreparedListener {

    final GameStar15To2Activity activity;

    GameStar15To2PreparedListener(GameStar15To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }
}
