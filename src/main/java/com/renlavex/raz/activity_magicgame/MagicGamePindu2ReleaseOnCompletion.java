/*
 * When playback ends, releases the activity's sePlayer and sets it to null; the null check turns a
 * second call, such as after the error listener has already released it, into a no-op.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * OnCompletionListener that releases MediaPlayer resources.
 */
class MagicGamePindu2ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {

    final MagicGamePindu2Activity activity;

    MagicGamePindu2ReleaseOnCompletion(MagicGamePindu2Activity host) {
        activity = host;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (activity.sePlayer != null) {
            activity.sePlayer.release();
            activity.sePlayer = null;
        }
    }
}
