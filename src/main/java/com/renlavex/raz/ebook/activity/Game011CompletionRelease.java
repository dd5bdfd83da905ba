/*
 * When playback completes, releases the activity's bgPlayer and nulls the field so later checks
 * see no player; any exception from release is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game011CompletionRelease implements MediaPlayer.OnCompletionListener{
    final EbookGame011Activity activity;

    Game011CompletionRelease(EbookGame011Activity ebookGame011Activity) {
        activity = ebookGame011Activity;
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
