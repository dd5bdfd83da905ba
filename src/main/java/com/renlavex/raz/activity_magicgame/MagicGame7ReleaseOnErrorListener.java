/*
 * Error listener that releases the activity's sound player and sets the field to null, the same as
 * the completion listener does.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame7ReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    MagicGame7ReleaseOnErrorListener(MagicGame7Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;

        }

        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // player's completion listener, if one is set.
        return false;

    }

    final MagicGame7Activity activity;
}
