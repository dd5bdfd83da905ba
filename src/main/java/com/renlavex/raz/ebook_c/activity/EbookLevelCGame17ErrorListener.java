/*
 * On a playback error, releases the activity's current sound player and clears the field, so later
 * code sees null.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class EbookLevelCGame17ErrorListener implements MediaPlayer.OnErrorListener {
    final EbookLevelCGame17Activity activity;

    EbookLevelCGame17ErrorListener(EbookLevelCGame17Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;
        }
        // Returning false makes MediaPlayer call its completion listener as well.
        return false;
    }
}
