/*
 * On a media error, releases the level activity's mp player and sets it to null. Returning false
 * lets MediaPlayer call the completion listener as well.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica51ErrorListener implements MediaPlayer.OnErrorListener {
    final LevelAfrica5_1Activity activity;

    LevelAfrica51ErrorListener(LevelAfrica5_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.mp != null) {
            activity.mp.release();
            activity.mp = null;
        }
        return false;
    }
}
