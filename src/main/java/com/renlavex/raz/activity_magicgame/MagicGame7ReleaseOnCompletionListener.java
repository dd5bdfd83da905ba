/*
 * Completion listener that releases the activity's sound player and sets the field to null, so the
 * activity sees that no sound player is active.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame7ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    MagicGame7ReleaseOnCompletionListener(MagicGame7Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The null check keeps a later callback from calling release on a field that is already
        // null.
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;

        }

    }

    final MagicGame7Activity activity;
}
