/*
 * Keeps a reference to the select activity and receives the media player's completion callback,
 * whose body does nothing.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessSelectCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessAfricaSelectActivity activity;

    FlightChessSelectCompletionListener(FlightChessAfricaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
