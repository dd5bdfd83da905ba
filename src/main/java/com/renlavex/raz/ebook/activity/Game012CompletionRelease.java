/*
 * When playback completes, releases the activity's bgMusicPlayer and nulls the field so later
 * checks see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game012CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame012Activity activity;

    Game012CompletionRelease(EbookGame012Activity ebookGame012Activity) {
        activity = ebookGame012Activity;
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
