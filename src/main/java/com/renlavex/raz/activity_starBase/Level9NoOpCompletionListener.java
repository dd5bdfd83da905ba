/*
 * Completion listener with an empty body, so a finished player is neither released nor followed by
 * any action here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class Level9NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
    final Level9Activity activity;

    Level9NoOpCompletionListener(Level9Activity a) {
        this.activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
