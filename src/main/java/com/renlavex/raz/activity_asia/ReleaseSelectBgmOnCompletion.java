/*
 * When playback ends, releases the select activity's voice player and nulls the field, so later
 * code sees no player. A null field is skipped.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class ReleaseSelectBgmOnCompletion implements MediaPlayer.OnCompletionListener {

    final FlightChessAsiaSelectActivity activity;

    ReleaseSelectBgmOnCompletion(FlightChessAsiaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.voicePlayer != null) {
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }
    }
}
