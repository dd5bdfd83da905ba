/*
 * Keeps a reference to the level activity and receives the media player's completion callback,
 * whose body does nothing.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica52SilentCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAfrica5_2Activity activity;

    LevelAfrica52SilentCompletionListener(LevelAfrica5_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
