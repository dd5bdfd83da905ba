/*
 * When playback completes, releases the activity's bgMusicPlayer and nulls the field so later
 * checks see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game013CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame013Activity activity;

    Game013CompletionRelease(EbookGame013Activity ebookGame013Activity) {
        activity = ebookGame013Activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        try {
            if (activity.bgMusicPlayer != null) {
                activity.bgMusicPlayer.release();
                activity.bgMusicPlayer = null;
            }
        } catch (Exception exception) {
        }
    }
}
