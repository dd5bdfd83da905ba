/*
 * Completion listener that releases the select activity's pinyinPlayer when playback ends and sets
 * the field to null. If the field is already null, it does nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class ReleaseSecondPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessAmericaSelectActivity activity;

    ReleaseSecondPlayerOnCompletionListener(FlightChessAmericaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.pinyinPlayer != null) {
            activity.pinyinPlayer.release();
            // Clearing the field keeps the released player from being reached again through
            // pinyinPlayer.
            activity.pinyinPlayer = null;
        }
    }
}
