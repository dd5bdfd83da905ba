/*
 * Prepared listener with an empty body, so a player becoming ready triggers nothing here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class MvPlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final MvPlayActivity activity;

    MvPlayPreparedListener(MvPlayActivity a) {
        this.activity = a;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
