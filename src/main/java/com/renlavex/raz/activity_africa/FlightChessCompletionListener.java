/*
 * Keeps a reference to the flight chess activity and receives the media player's completion
 * callback, whose body does nothing.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessAfricaActivity activity;

    FlightChessCompletionListener(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
