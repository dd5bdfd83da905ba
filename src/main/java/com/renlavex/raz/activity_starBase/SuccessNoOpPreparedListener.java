/*
 * Prepared listener with an empty body. Nothing happens when preparation finishes, so playback has
 * to be started elsewhere.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class SuccessNoOpPreparedListener implements MediaPlayer.OnPreparedListener {
    final SuccessActivity activity;

    SuccessNoOpPreparedListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
