/*
 * Completion listener that releases the finished player at once, skipping a null player.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {

    final GameBoxActivity activity;

    ReleasePlayerListener(GameBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            mp.release();
        }
    }

}
