/*
 * When playback completes, releases the activity's bgPlayer and nulls the field so later checks
 * see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game007CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame007Activity activity;

    Game007CompletionRelease(EbookGame007Activity ebookGame007Activity) {
        activity = ebookGame007Activity;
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
