/*
 * When playback ends, hides the video view and skip button with INVISIBLE, so they keep their
 * layout space, and shows the cover layout in their place.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MofaNewstActivity activity;

    VideoCompletionListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.setVisibility(View.INVISIBLE);
        activity.skipButton.setVisibility(View.INVISIBLE);
        activity.coverLayout.setVisibility(View.VISIBLE);
    }
}
