/*
 * On playback completion, releases and nulls the activity's effectPlayer; with no try block here,
 * an exception from release reaches the caller.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game014CompletionRelease implements MediaPlayer.OnCompletionListener {
    final EbookGame014Activity activity;

    Game014CompletionRelease(EbookGame014Activity ebookGame014Activity) {
        activity = ebookGame014Activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
    }
}
