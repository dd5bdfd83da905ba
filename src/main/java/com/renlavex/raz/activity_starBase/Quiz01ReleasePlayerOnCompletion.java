/*
 * Completion listener that frees the Quiz01Activity's mediaPlayer02 when playback ends, whatever
 * player the callback passes in.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz01ReleasePlayerOnCompletion implements OnCompletionListener {
    final Quiz01Activity activity;

    Quiz01ReleasePlayerOnCompletion(Quiz01Activity quiz01Activity) {
        this.activity = quiz01Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // The null check makes a repeated callback a no-op, and clearing the field afterwards lets
        // other code see that the player is gone.
        if (this.activity.mediaPlayer02 != null) {
            this.activity.mediaPlayer02.release();
            this.activity.mediaPlayer02 = null;
        }
    }
}
