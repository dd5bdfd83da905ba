/*
 * Marks every playback error as handled by returning true, so MediaPlayer skips the completion
 * callback. No player is released here.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class GameStar15To1ErrorIgnoreListener implements OnErrorListener {
    final GameStar15To1Activity activity;

    GameStar15To1ErrorIgnoreListener(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {


        return true;

    }
}
