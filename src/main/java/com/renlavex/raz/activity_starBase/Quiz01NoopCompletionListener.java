/*
 * Completion listener tied to a Quiz01Activity that does nothing when playback ends; the stored
 * activity is not read here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz01NoopCompletionListener implements OnCompletionListener {
    final Quiz01Activity activity;

    Quiz01NoopCompletionListener(Quiz01Activity quiz01Activity) {
        this.activity = quiz01Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
