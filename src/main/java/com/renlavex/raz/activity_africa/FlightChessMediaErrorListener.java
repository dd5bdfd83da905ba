/*
 * Reports every media playback error as handled without acting on it; returning true keeps
 * MediaPlayer from going on to call its completion listener.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessMediaErrorListener implements MediaPlayer.OnErrorListener {

    final FlightChessAfricaActivity activity;

    FlightChessMediaErrorListener(final FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }
}
