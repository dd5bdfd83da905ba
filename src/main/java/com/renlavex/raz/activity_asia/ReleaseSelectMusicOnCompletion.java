package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * Frees the activity's word player when playback ends and nulls the field to block reuse.
 */
class ReleaseSelectMusicOnCompletion implements MediaPlayer.OnCompletionListener {

    final FlightChessAsiaActivity activity;

    ReleaseSelectMusicOnCompletion(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.wordPlayer != null) {
            activity.wordPlayer.release();
            activity.wordPlayer = null;
        }
    }
}
