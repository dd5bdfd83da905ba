/*
 * When a voice clip finishes, releases the select activity's voicePlayer and sets the field to
 * null, so a repeat completion or a later null check finds nothing to touch.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class FlightChessReleaseCompletionListener implements OnCompletionListener {
    final FlightChessSelectActivity activity;
    
    FlightChessReleaseCompletionListener(FlightChessSelectActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.voicePlayer != null) {
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }
    }
}
