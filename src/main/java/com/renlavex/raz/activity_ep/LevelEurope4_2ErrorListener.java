/*
 * On a playback error, releases the activity's voicePlayer and clears the field. Returning false
 * reports the error as unhandled, so any completion listener also runs.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope4_2ErrorListener implements MediaPlayer.OnErrorListener {

    final LevelEurope4_2Activity activity;

    LevelEurope4_2ErrorListener(LevelEurope4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        if (activity.voicePlayer != null) {
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }

        return false;
    }
}
