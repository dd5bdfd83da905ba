/*
 * Forwards the end of any MediaPlayer playback it is registered on to the sheep activity's
 * onSheepDone; the finished player itself is ignored.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class BaaSheepCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelABaaSheep1Activity activity;

    BaaSheepCompletionListener(LevelABaaSheep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        activity.onSheepDone();
    }
}
