package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * Frees the activity's music player when playback ends and nulls the field to block reuse.
 */
class ReleaseSelectMusicOnCompletion implements MediaPlayer.OnCompletionListener {

    final FlightChessAsiaActivity activity;

    ReleaseSelectMusicOnCompletion(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.musicPlayer != null) {
            activity.musicPlayer.release();
            activity.musicPlayer = null;
        }
    }
}
