/*
 * Releases the activity's shared effectPlayer when playback ends and sets the field to null,
 * whichever player finished; the null check makes a second call do nothing.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia1_0ReleaseOnCompletionListener
        implements MediaPlayer.OnCompletionListener {
    final LevelAsia1_0Activity activity;

    LevelAsia1_0ReleaseOnCompletionListener(LevelAsia1_0Activity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
            this.activity.effectPlayer = null;
        }
    }
}
