/*
 * On a playback error, releases the activity's shared effectPlayer and nulls the field, so later
 * code finds it empty.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica2_0PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final LevelAmerica2_0Activity activity;

    LevelAmerica2_0PlayerErrorListener(LevelAmerica2_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
        // Returning false tells MediaPlayer the error was not handled, so it then calls its
        // completion listener, as the Android API specifies.
        return false;
    }
}
