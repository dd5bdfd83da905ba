/*
 * When a sound finishes, releases the activity's effect player and sets the field to null, so a
 * later null check finds no player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessMusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessAfricaActivity activity;

    FlightChessMusicCompletionListener(FlightChessAfricaActivity activity) {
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
