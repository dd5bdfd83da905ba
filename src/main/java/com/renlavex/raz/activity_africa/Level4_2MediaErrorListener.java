/*
 * On a level 4_2 playback error, releases and clears the bgmusic player; returning false lets
 * MediaPlayer go on to call any completion listener on that player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level4_2MediaErrorListener implements MediaPlayer.OnErrorListener {

    final LevelAfrica4_2Activity activity;

    Level4_2MediaErrorListener(final LevelAfrica4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.activity.bgmusic != null) {
            this.activity.bgmusic.release();
            this.activity.bgmusic = null;
        }
        return false;
    }
}
