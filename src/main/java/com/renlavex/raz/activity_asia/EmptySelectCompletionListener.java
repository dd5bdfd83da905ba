/*
 * A completion listener for the select activity whose callback is empty, so when playback ends no
 * player is released, nulled or restarted.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class EmptySelectCompletionListener implements MediaPlayer.OnCompletionListener {

    final FlightChessAsiaSelectActivity activity;

    EmptySelectCompletionListener(FlightChessAsiaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
