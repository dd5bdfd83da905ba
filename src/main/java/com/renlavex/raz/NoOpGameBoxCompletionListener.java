package com.renlavex.raz;

import android.media.MediaPlayer;

/**
 * Empty completion handler, so nothing happens when playback ends.
 */
class NoOpGameBoxCompletionListener implements MediaPlayer.OnCompletionListener {

    final GameBoxActivity activity;

    NoOpGameBoxCompletionListener(GameBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
    }

}
