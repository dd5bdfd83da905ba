/*
 * On a media error, releases the select activity's music player and sets it to null. Returning
 * false tells MediaPlayer the error was not handled, so the completion listener is also called.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessSelectErrorListener implements MediaPlayer.OnErrorListener {
    final FlightChessAfricaSelectActivity activity;

    FlightChessSelectErrorListener(FlightChessAfricaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.music != null) {
            activity.music.release();
            activity.music = null;
        }
        return false;
    }
}
