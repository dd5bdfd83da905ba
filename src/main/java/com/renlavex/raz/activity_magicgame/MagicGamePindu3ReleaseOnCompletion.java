/*
 * Releases the activity's effectPlayer and sets it to null when playback ends; the null check
 * makes this a no-op if the error listener has already released it.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * OnCompletionListener that releases MediaPlayer resources.
 */
class MagicGamePindu3ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {

    final MagicGamePindu3Activity activity;

    MagicGamePindu3ReleaseOnCompletion(MagicGamePindu3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
    }
}
