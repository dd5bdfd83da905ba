/*
 * When video playback finishes, hides and stops the activity's video view and clears the
 * reference. Any exception is swallowed, as in the handler's code 6.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessActivity activity;

    VideoCompletionListener(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public void onCompletion(MediaPlayer player) {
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
