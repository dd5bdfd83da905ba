/*
 * Completion listener whose callback does nothing, so the player is left as it is when a sound
 * ends.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class EbookLevelCGame17NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
    final EbookLevelCGame17Activity activity;

    EbookLevelCGame17NoOpCompletionListener(EbookLevelCGame17Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
