/*
 * Completion listener for FlightChessSelectActivity that ignores the event and leaves the player
 * and its fields untouched.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class FlightChessEmptyCompletionListener implements OnCompletionListener {
    final FlightChessSelectActivity activity;
    FlightChessEmptyCompletionListener(FlightChessSelectActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
