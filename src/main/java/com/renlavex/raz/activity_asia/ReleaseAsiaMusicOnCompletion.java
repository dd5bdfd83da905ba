/*
 * When playback ends, releases the level activity's music player and nulls the field, so later
 * code sees no player. An already null field is skipped.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class ReleaseAsiaMusicOnCompletion implements MediaPlayer.OnCompletionListener {

    final LevelAsia5_2Activity activity;

    ReleaseAsiaMusicOnCompletion(LevelAsia5_2Activity activity) {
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
