/*
 * On a playback error, releases the activity's effectPlayer and clears the field. Returning false
 * reports the error as unhandled, so any completion listener also runs.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope3_2ErrorListener implements MediaPlayer.OnErrorListener {

    final LevelEurope3_2Activity activity;

    LevelEurope3_2ErrorListener(LevelEurope3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }

        return false;
    }
}
