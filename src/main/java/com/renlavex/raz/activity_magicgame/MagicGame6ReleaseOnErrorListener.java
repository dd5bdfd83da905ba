/*
 * Error listener that releases the activity's effect player and sets the field to null, the same
 * as the completion listener does.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame6ReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    MagicGame6ReleaseOnErrorListener(MagicGame6Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;

        }

        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // player's completion listener, if one is set.
        return false;

    }

    final MagicGame6Activity activity;
}
