/*
 * When playback completes, releases the activity's mp player and sets the field to null so later
 * checks see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game005CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame005Activity activity;

    Game005CompletionRelease(EbookGame005Activity ebookGame005Activity) {
        activity = ebookGame005Activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        try {
            if (activity.mp != null) {
                activity.mp.release();
                activity.mp = null;
            }
        } catch (Exception exception) {
        }
    }
}
