/*
 * Hands the end of MediaPlayer playback to the second hamster activity's onHamsterDone; it does
 * not look at which player completed.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class Hamster2CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAHamsterHome2Activity activity;

    Hamster2CompletionListener(LevelAHamsterHome2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        activity.onHamsterDone();
    }
}
