package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia1_1ReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    final LevelAsia1_1Activity activity;

    LevelAsia1_1ReleaseOnErrorListener(LevelAsia1_1Activity activity) {
        this.activity = activity;
    }

    /**
     * Frees mPlayer on error. Returning false means "not handled", so MediaPlayer then
     * calls the completion listener too.
     */
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.activity.mPlayer != null) {
            this.activity.mPlayer.release();
            this.activity.mPlayer = null;
        }
        return false;
    }
}
