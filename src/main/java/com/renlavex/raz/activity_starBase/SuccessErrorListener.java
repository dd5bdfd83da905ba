/*
 * Error listener that reports every MediaPlayer error as handled by returning true, so the player
 * does not then call its completion listener.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class SuccessErrorListener implements MediaPlayer.OnErrorListener {
    final SuccessActivity activity;

    SuccessErrorListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
