/*
 * When the activity's video completes, hides the video view, stops playback and nulls the
 * activity's reference so later code finds it empty. Any exception thrown along the way is caught
 * and ignored.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;
import android.view.View;

class VideoStopListener implements MediaPlayer.OnCompletionListener {

    final FlightChessAmericaActivity activity;

    VideoStopListener(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            activity.videoView.setVisibility(View.GONE);
            if (activity.videoView != null) {
                activity.videoView.stopPlayback();
                activity.videoView = null;
            }
        } catch (Exception e) {
        }
    }
}
