/*
 * On a playback error, releases the activity's clipPlayer and clears the field. Returning false
 * reports the error as unhandled, so any completion listener also runs.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope4_1ErrorListener implements MediaPlayer.OnErrorListener {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1ErrorListener(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        if (activity.clipPlayer != null) {
            activity.clipPlayer.release();
            activity.clipPlayer = null;
        }

        return false;
    }
}
