/*
 * Consumes every MediaPlayer error by returning true, so the player does not go on to call its
 * completion listener.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class ErrorIgnoreListener implements MediaPlayer.OnErrorListener {
    final FlightChessActivity activity;

    ErrorIgnoreListener(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        return true;
    }

}
