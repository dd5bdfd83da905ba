/*
 * On a playback error, releases and nulls the flight activity's word player, if one is present.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class ReleaseSelectMusicOnError implements MediaPlayer.OnErrorListener {

    final FlightChessAsiaActivity activity;

    ReleaseSelectMusicOnError(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.wordPlayer != null) {
            activity.wordPlayer.release();
            activity.wordPlayer = null;
        }
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call the
        // completion listener too.
        return false;
    }
}
