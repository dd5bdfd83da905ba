/*
 * When playback completes, releases the activity's bgmPlayer and nulls the field so later checks
 * see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game015CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame015Activity activity;

    Game015CompletionRelease(EbookGame015Activity ebookGame015Activity) {
        activity = ebookGame015Activity;
    }

    public void onCompletion(MediaPlayer mp) {
        try {
            if (activity.bgmPlayer != null) {
                activity.bgmPlayer.release();
                activity.bgmPlayer = null;
            }
        } catch (Exception exception) {
        }
    }
}
