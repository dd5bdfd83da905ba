/*
 * Completion listener whose onCompletion does nothing, so finished playback leaves both the player
 * and the activity untouched.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final FlightChessAmericaSelectActivity activity;

    NoOpCompletionListener(FlightChessAmericaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
