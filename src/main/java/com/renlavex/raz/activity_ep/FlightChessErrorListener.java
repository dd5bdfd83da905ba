/*
 * On a media error, releases the select activity's voicePlayer and nulls the field. It returns
 * false, which under the MediaPlayer contract means the completion listener is also called.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class FlightChessErrorListener implements OnErrorListener {
    final FlightChessSelectActivity activity;
    FlightChessErrorListener(FlightChessSelectActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.voicePlayer != null) {
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }
        return false;
    }
}
