/*
 * Error listener that frees and clears the Quiz01Activity's mediaPlayer02 when any player error is
 * reported, ignoring both error codes.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class Quiz01ReleasePlayerOnError implements OnErrorListener {
    final Quiz01Activity activity;

    Quiz01ReleasePlayerOnError(Quiz01Activity quiz01Activity) {
        this.activity = quiz01Activity;
    }

    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        if (this.activity.mediaPlayer02 != null) {
            this.activity.mediaPlayer02.release();
            this.activity.mediaPlayer02 = null;
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls the completion
        // listener if one is set.
        return false;
    }
}
