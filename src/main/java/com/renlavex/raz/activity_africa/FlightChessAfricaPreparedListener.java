/*
 * Keeps a reference to the flight chess activity and receives the media player's prepared
 * callback, whose body does nothing.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessAfricaPreparedListener implements MediaPlayer.OnPreparedListener {
    final FlightChessAfricaActivity activity;

    FlightChessAfricaPreparedListener(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
