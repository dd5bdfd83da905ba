/*
 * Player error listener that returns true to mark every error as handled, so MediaPlayer does not
 * go on to call its completion listener.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class MvErrorListener implements MediaPlayer.OnErrorListener {

    final MvPlayActivity activity;

    MvErrorListener(MvPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

}
