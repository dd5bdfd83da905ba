/*
 * On a level 3_1 voice playback error, releases and clears the voice player; returning false lets
 * MediaPlayer go on to call any completion listener on that player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level3_1MediaErrorListener implements MediaPlayer.OnErrorListener {

    final LevelAfrica3_1Activity activity;

    Level3_1MediaErrorListener(final LevelAfrica3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.activity.voicePlayer != null) {
            this.activity.voicePlayer.release();
            this.activity.voicePlayer = null;
        }
        return false;
    }
}
