/*
 * On a playback error, releases and nulls the select activity's voice player, if one is present.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class ReleaseSelectBgmOnError implements MediaPlayer.OnErrorListener {

    final FlightChessAsiaSelectActivity activity;

    ReleaseSelectBgmOnError(FlightChessAsiaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.voicePlayer != null) {
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls the completion
        // listener as well.
        return false;
    }
}
