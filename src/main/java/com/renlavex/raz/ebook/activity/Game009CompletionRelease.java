/*
 * When playback completes, releases the activity's bgPlayer and nulls the field so later checks
 * see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game009CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame009Activity activity;

    Game009CompletionRelease(EbookGame009Activity ebookGame009Activity) {
        activity = ebookGame009Activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        try {
            if (activity.bgPlayer != null) {
                activity.bgPlayer.release();
                activity.bgPlayer = null;
            }
        } catch (Exception exception) {
        }
    }
}
