/*
 * Returns false, which tells MediaPlayer the error was not handled, so the player then calls its
 * completion listener if one is set.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class MvPlayErrorListener implements MediaPlayer.OnErrorListener {
    final MvPlayActivity activity;

    MvPlayErrorListener(MvPlayActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
