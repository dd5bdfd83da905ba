/*
 * A completion listener for the flight activity whose callback does nothing, so reaching the end
 * of playback releases or resets no player.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class EmptyFlightCompletionListener implements MediaPlayer.OnCompletionListener {

    final FlightChessAsiaActivity activity;

    EmptyFlightCompletionListener(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
