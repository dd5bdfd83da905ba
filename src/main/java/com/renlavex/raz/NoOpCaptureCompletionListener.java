package com.renlavex.raz;

import android.media.MediaPlayer;

/**
 * Empty completion handler, so nothing happens when playback ends.
 */
class NoOpCaptureCompletionListener implements MediaPlayer.OnCompletionListener {

    final MipcaActivityCapture activity;

    NoOpCaptureCompletionListener(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
    }

}
