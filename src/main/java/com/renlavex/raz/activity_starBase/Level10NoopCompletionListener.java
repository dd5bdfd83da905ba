/*
 * Completion listener tied to a Level10Activity that does nothing when playback ends; the stored
 * activity is not read here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Level10NoopCompletionListener implements OnCompletionListener {
    final Level10Activity activity;

    Level10NoopCompletionListener(Level10Activity level10Activity) {
        this.activity = level10Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
