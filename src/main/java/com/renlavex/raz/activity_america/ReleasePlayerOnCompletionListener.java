/*
 * Completion listener that releases the game activity's effectPlayer and sets the field to null
 * once playback ends. If the field is already null, it does nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class ReleasePlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final FlightChessAmericaActivity activity;

    ReleasePlayerOnCompletionListener(FlightChessAmericaActivity activity) {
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
