/*
 * On a player error, releases the activity's effectPlayer and clears the field; returning false
 * leaves the error unhandled, so MediaPlayer then calls its completion listener.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica12ErrorListener implements MediaPlayer.OnErrorListener {
    final LevelAmerica1_2Activity activity;

    LevelAmerica12ErrorListener(LevelAmerica1_2Activity activity) {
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
