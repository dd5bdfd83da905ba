/*
 * On a playback error, releases the activity's effectPlayer and clears the field. Returning false
 * reports the error as unhandled, so any completion listener also runs.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope4_0ErrorListener implements MediaPlayer.OnErrorListener {

    final LevelEurope4_0Activity activity;

    LevelEurope4_0ErrorListener(LevelEurope4_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
        return false;
    }
}
