/*
 * On a playback error, releases the activity's shared mMediaPlayer2 and clears it. Returning false
 * marks the error unhandled, so MediaPlayer then calls the completion listener too.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class GameStar14To1ErrorListener implements OnErrorListener {
    final GameStar14To1Activity activity;

    GameStar14To1ErrorListener(GameStar14To1Activity activity) {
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
