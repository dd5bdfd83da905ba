package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level4_1MediaErrorListener implements MediaPlayer.OnErrorListener {

    final LevelAfrica4_1Activity activity;

    Level4_1MediaErrorListener(final LevelAfrica4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Drops the failed sound player so the field does not keep a released instance.
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.release();
            this.activity.soundPlayer = null;
        }
        // Returning false lets MediaPlayer go on to call its completion listener, if one is set.
        return false;
    }
}
