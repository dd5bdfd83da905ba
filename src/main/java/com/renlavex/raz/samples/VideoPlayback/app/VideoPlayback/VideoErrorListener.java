package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final MofaNewstActivity activity;

    VideoErrorListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false leaves the error unhandled, so MediaPlayer calls the completion
        // listener.
        return false;
    }
}
