/*
 * On a level 3_0 effect playback error, releases and clears the effect player; returning false
 * lets MediaPlayer go on to call any completion listener on that player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level3_0MediaErrorListener implements MediaPlayer.OnErrorListener {

    final LevelAfrica3_0Activity activity;

    Level3_0MediaErrorListener(final LevelAfrica3_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
            this.activity.effectPlayer = null;
        }
        return false;
    }
}
