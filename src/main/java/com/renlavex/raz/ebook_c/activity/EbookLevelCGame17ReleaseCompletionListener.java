/*
 * When a sound finishes, releases the activity's soundPlayer and sets it to null, the same cleanup
 * the error listener does.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class EbookLevelCGame17ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {
    final EbookLevelCGame17Activity activity;

    EbookLevelCGame17ReleaseCompletionListener(EbookLevelCGame17Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The null check covers a player that the error listener has already released.
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;
        }
    }
}
