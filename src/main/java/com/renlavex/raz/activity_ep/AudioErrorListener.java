/*
 * When a MediaPlayer reports an error, releases the activity's effectPlayer if one exists and sets
 * the field to null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class AudioErrorListener implements MediaPlayer.OnErrorListener {
    final FlightChessActivity activity;

    AudioErrorListener(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
        // Returning false means MediaPlayer treats the error as unhandled, so it then calls the
        // player's completion listener.
        return false;
    }

}
