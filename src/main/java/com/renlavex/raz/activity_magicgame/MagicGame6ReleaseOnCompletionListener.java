/*
 * Completion listener that releases the activity's effect player and sets the field to null, so
 * the activity sees that no effect player is active.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame6ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    MagicGame6ReleaseOnCompletionListener(MagicGame6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The null check keeps a later callback from calling release on a field that is already
        // null.
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;

        }

    }

    final MagicGame6Activity activity;
}
