/*
 * On a playback error, releases the activity's effectPlayer and sets the field to null, so later
 * code finds null instead of a released player.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * OnErrorListener for Pindu level 3.
 */
class MagicGamePindu3MediaErrorListener implements MediaPlayer.OnErrorListener {

    final MagicGamePindu3Activity activity;

    MagicGamePindu3MediaErrorListener(MagicGamePindu3Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call the
        // completion listener.
        return false;
    }
}
