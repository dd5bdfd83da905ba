/*
 * On a playback error, releases the activity's sePlayer and sets the field to null, so later code
 * finds no player rather than a released one.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * OnErrorListener for Pindu level 2.
 */
class MagicGamePindu2MediaErrorListener implements MediaPlayer.OnErrorListener {

    final MagicGamePindu2Activity activity;

    MagicGamePindu2MediaErrorListener(MagicGamePindu2Activity host) {
        activity = host;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (activity.sePlayer != null) {
            activity.sePlayer.release();
            activity.sePlayer = null;
        }
        // Returning false reports the error as unhandled, which makes MediaPlayer call its
        // completion listener next.
        return false;
    }
}
