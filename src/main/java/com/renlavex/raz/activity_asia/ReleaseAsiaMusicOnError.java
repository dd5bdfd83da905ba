/*
 * On a playback error, releases the level activity's music player and sets the field to null, if
 * one is present.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class ReleaseAsiaMusicOnError implements MediaPlayer.OnErrorListener {

    final LevelAsia5_2Activity activity;

    ReleaseAsiaMusicOnError(LevelAsia5_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.musicPlayer != null) {
            activity.musicPlayer.release();
            activity.musicPlayer = null;
        }
        // Returning false reports the error as unhandled, so MediaPlayer then calls the completion
        // listener.
        return false;
    }
}
