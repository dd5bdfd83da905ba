/*
 * On a playback error, releases the activity's effectPlayer and clears the field, the same cleanup
 * the completion listener does.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia1_2ReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    final LevelAsia1_2Activity activity;

    LevelAsia1_2ReleaseOnErrorListener(LevelAsia1_2Activity activity) {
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
