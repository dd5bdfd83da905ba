/*
 * Keeps a reference to FlightChessActivity and does nothing when a MediaPlayer finishes playing.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessActivity activity;

    AudioCompletionListener(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public void onCompletion(MediaPlayer player) {
    }

}
