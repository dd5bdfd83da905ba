/*
 * Closes the activity with finish as soon as the player reports completion, without checking the
 * player first.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class MvPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final MvPlayActivity activity;

    MvPlayCompletionListener(MvPlayActivity a) {
        this.activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
