/*
 * When the music finishes, releases the select activity's music player and sets the field to null,
 * so later null checks find no player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessSelectMusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessAfricaSelectActivity activity;

    FlightChessSelectMusicCompletionListener(FlightChessAfricaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.music != null) {
            activity.music.release();
            activity.music = null;
        }
    }
}
