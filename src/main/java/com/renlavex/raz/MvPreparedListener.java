package com.renlavex.raz;

import android.media.MediaPlayer;

/**
 * Empty prepared callback, so preparing does not start playback here.
 */
class MvPreparedListener implements MediaPlayer.OnPreparedListener {

    final MvPlayActivity activity;

    MvPreparedListener(MvPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
    }

}
