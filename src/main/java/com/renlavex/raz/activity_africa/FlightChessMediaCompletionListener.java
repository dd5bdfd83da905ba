/*
 * Hides and tears down the flight chess activity's video view once its media finishes, stopping
 * playback and dropping the reference to the view.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;
import android.view.View;

class FlightChessMediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final FlightChessAfricaActivity activity;

    FlightChessMediaCompletionListener(final FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Exceptions raised while hiding or stopping the view are caught and ignored, so they do
        // not leave this callback.
        try {
            this.activity.videoView.setVisibility(View.GONE);
            if (this.activity.videoView != null) {
                this.activity.videoView.stopPlayback();
                this.activity.videoView = null;
            }
        } catch (Exception e) {
        }
    }
}
