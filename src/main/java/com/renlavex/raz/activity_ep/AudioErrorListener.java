package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

/**
 * Releases and clears the audio player on error.
 */
class AudioErrorListener implements MediaPlayer.OnErrorListener {
    final FlightChessActivity activity;

    AudioErrorListener(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        // Returning false lets MediaPlayer go on to call its completion listener as well.
        return false;
    }

}
