/*
 * When a player reports an error, releases the activity's second media player if one is held and
 * clears the field; it acts on mMediaPlayer2, not on the mp argument.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar15To2ReleaseOnError implements MediaPlayer.OnErrorListener {

    final GameStar15To2Activity activity;

    GameStar15To2ReleaseOnError(GameStar15To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            activity.mMediaPlayer2 = null;
        }

        // Returning false marks the error as unhandled, so MediaPlayer also calls that player's
        // completion listener.
        return false;
    }
}
