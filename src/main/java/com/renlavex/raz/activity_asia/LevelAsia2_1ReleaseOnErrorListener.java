/*
 * On a playback error, releases the activity's effectPlayer and clears the field, the same cleanup
 * the completion listener does.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia2_1ReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    final LevelAsia2_1Activity activity;

    LevelAsia2_1ReleaseOnErrorListener(LevelAsia2_1Activity activity) {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
            this.activity.effectPlayer = null;
        }
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }
}
