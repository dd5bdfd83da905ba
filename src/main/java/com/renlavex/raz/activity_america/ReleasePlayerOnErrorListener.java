/*
 * Error listener that releases the game activity's effectPlayer and clears the field when playback
 * fails.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class ReleasePlayerOnErrorListener implements MediaPlayer.OnErrorListener {
	
	final FlightChessAmericaActivity activity;

    ReleasePlayerOnErrorListener(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls any completion
        // listener set on the player.
        return false;
    }
}
