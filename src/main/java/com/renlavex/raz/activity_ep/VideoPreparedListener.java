/*
 * Keeps a reference to FlightChessActivity and does nothing when a MediaPlayer becomes prepared.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final FlightChessActivity activity;

    VideoPreparedListener(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public void onPrepared(MediaPlayer player) {
    }

}
