/*
 * Releases the FlightChessActivity's effect player when a clip finishes and sets the field to
 * null. A second completion then finds null and does nothing.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class FlightChessCompletionListener implements OnCompletionListener {
    final FlightChessActivity activity;
    FlightChessCompletionListener(FlightChessActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
    }
}
