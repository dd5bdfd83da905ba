/*
 * On a playback error, releases the activity's shared mMediaPlayer2 and sets it to null. Returning
 * false marks the error unhandled, so MediaPlayer then calls the completion listener as well.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class GameStar15To1PlayerErrorListener implements OnErrorListener {

    final GameStar15To1Activity activity;

    GameStar15To1PlayerErrorListener(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            activity.mMediaPlayer2 = null;
        }


        return false;
    }
}
