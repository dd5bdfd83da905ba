/*
 * Error listener that releases the select activity's pinyinPlayer and sets the field to null when
 * playback fails.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class ReleaseSecondPlayerOnErrorListener implements MediaPlayer.OnErrorListener {
    final FlightChessAmericaSelectActivity activity;

    ReleaseSecondPlayerOnErrorListener(FlightChessAmericaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.pinyinPlayer != null) {
            activity.pinyinPlayer.release();
            activity.pinyinPlayer = null;
        }
        // False leaves the error unhandled, so MediaPlayer goes on to call any completion listener
        // set on the player.
        return false;
    }
}
