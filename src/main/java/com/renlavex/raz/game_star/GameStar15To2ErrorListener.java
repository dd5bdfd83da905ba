/*
 * Error listener that does nothing but return true, which tells MediaPlayer the error is handled
 * so the completion listener is not called afterwards.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar15To2ErrorListener implements MediaPlayer.OnErrorListener {

    final GameStar15To2Activity activity;

    GameStar15To2ErrorListener(GameStar15To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
