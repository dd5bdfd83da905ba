/*
 * Completion listener that does nothing. It leaves the player and all of the activity's fields as
 * they were when playback ends.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame6SilentCompletionListener implements MediaPlayer.OnCompletionListener {
    MagicGame6SilentCompletionListener(MagicGame6Activity activity) {
        this.activity = activity;
    }

    @Override

    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    final MagicGame6Activity activity;
}
